/*
 * Keeps the accounts as one comma-joined preference string, with the most recent first.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;

import com.rallabex.sdk.base.utils.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryAccountImpl {
    private static final HistoryAccountImpl instance = new HistoryAccountImpl();

    public static HistoryAccountImpl getInstance() {
        return instance;
    }

    /** The accounts that logged in before, the last one first. */
    public List<String> getHistoryAccount(Activity activity) {
        String accounts = (String) SpUtil.get("history_account", "");
        // An empty string yields an empty list rather than [""]. The ArrayList wrapper makes the
        // result mutable for saveAccount.
        return new ArrayList<>(accounts.isEmpty() ? List.of() : Arrays.asList(accounts.split(",")));
    }

    public void saveAccount(String account) {
        List<String> accounts = getHistoryAccount(null);
        // Removing and then inserting at 0 moves a repeated account to the front without
        // duplicating it: [a,b] plus b gives b,a.
        accounts.remove(account);
        accounts.add(0, account);
        SpUtil.put("history_account", String.join(",", accounts));
    }
}
