/*
 * Holds a login reply: user id, tokens, new-user and login-type codes, avatar, sign, timestamp,
 * and identity status and ask codes, each read through a getter. The visitor account is the only
 * field with a setter.
 */
package com.rallabex.sdk.base.bean;

public class LoginParam {
    private int userid;
    private String token;
    private String remember_token;
    private int is_new_user;
    private int login_type;
    private String avatar;
    private String sign;
    private String tstamp;
    private int identify_status;
    private int identify_ask;
    /**
     * Can be written through setVisitor_account, but nothing in this class reads it back.
     */
    private String visitor_account;

    public int getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public int getLogin_type() {
        return login_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public String getTstamp() {
        return tstamp;
    }

    public int getIdentify_status() {
        return identify_status;
    }

    public int getIdentify_ask() {
        return identify_ask;
    }

    public void setVisitor_account(String visitor_account) {
        this.visitor_account = visitor_account;
    }
}
