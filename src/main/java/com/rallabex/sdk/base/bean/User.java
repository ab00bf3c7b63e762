/*
 * A mutable user record of sign, timestamp and int uid, with a getter and setter for each;
 * UserCallback.onLoginSuccess receives this type.
 */
package com.rallabex.sdk.base.bean;

public class User {
    private String sign;
    private String tstamp;
    private int uid;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTstamp() {
        return tstamp;
    }

    public void setTstamp(String tstamp) {
        this.tstamp = tstamp;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
