/*
 * Stores the avatar in the app cache under the name avatar and downloads it there from a URL.
 * After saving it, asks FloatManager to redraw.
 */
package com.rallabex.sdk.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.rallabex.sdk.WanApplication;
import com.rallabex.sdk.base.floatview.FloatManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CommonUtils {
    public static File getAvatarFile() {
        return new File(WanApplication.context.getCacheDir(), "avatar");
    }

    /** Downloads on a background thread, then redraws the float view. */
    public static void downloadUserAvatar(String url) {
        File file = getAvatarFile();
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // REPLACE_EXISTING lets each later download overwrite the previous avatar instead
                // of failing.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Posted to the main looper because views may only be changed on the UI thread.
                new Handler(Looper.getMainLooper()).post(FloatManager::refreshFloatView);
            } catch (IOException e) {
                LogUtil.i("avatar download failed: " + e);
            }
        }).start();
    }
}
