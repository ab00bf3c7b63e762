/*
 * True when the context currently holds the permission; otherwise false.
 */
package com.rallabex.sdk.base.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
