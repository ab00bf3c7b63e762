/*
 * Holds init settings with getters for visitor mode, update code and notice; update_url is public
 * and has no getter.
 */
package com.rallabex.sdk.base.bean;

public class InitParam {
    private String is_visitor_mode;
    private int update;
    public String update_url;
    private String update_notice;

    public String getIs_visitor_mode() {
        return is_visitor_mode;
    }

    public int getUpdate() {
        return update;
    }

    public String getUpdate_notice() {
        return update_notice;
    }
}
