/*
 * TimerManager calls this once a user's counted play reaches sixty minutes.
 */
package com.rallabex.sdk.base.callback;

public interface EnjoyGameEndCallback {
    void enjoyGameEndCallback();
}
