/*
 * Receives getUserAnitInfo's outcome: age-tip and timer flags plus a notice, or an error.
 */
package com.rallabex.sdk.base.callback;

public interface AntiCallback {
    void onSuccess(boolean isAgeTip, boolean isTimer, String noticeMsg);

    void onError(String msg);
}
