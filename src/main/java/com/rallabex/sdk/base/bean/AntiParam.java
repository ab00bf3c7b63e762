/*
 * Holds two string fields with getters only; no setter or constructor here assigns them.
 */
package com.rallabex.sdk.base.bean;

public class AntiParam {
    private String force_offline;
    private String tips_offline;

    public String getForce_offline() {
        return force_offline;
    }

    public String getTips_offline() {
        return tips_offline;
    }
}
