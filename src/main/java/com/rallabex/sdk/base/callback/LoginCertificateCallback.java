/*
 * LoginCertificationImpl calls enterGameSucc on a certificate reply, and enterGameFail with the
 * error text.
 */
package com.rallabex.sdk.base.callback;

public interface LoginCertificateCallback {
    void enterGameSucc();

    void enterGameFail(String msg);
}
