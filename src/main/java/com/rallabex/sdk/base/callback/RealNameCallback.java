/*
 * enjoyGameVoer runs realNameSucc once the server accepts the form, and realNameCancel on cancel.
 */
package com.rallabex.sdk.base.callback;

public interface RealNameCallback {
    void realNameSucc();

    void realNameCancel();
}
