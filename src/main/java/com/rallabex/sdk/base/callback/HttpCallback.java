/*
 * Receives WanRequestHelper replies on the main thread: the body on HTTP 200, otherwise error
 * text.
 */
package com.rallabex.sdk.base.callback;

public abstract class HttpCallback {
    public abstract void onHttpSuccess(String result);

    public abstract void onHttpError(String errorMsg);
}
