/*
 * Holds one static ImageView attached to an activity's content. createLogoFloatView detaches any
 * earlier view before adding a new one. refreshFloatView, which CommonUtils also posts after a
 * download, redraws it from the cache file.
 */
package com.rallabex.sdk.base.floatview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallabex.sdk.R;
import com.rallabex.sdk.base.utils.CommonUtils;

/** The logo over the game: the avatar once downloaded, else a placeholder. */
public class FloatManager {
    private static ImageView logoView;

    public static void createLogoFloatView(Activity activity) {
        // Removing first keeps at most one logo attached across repeated calls.
        removeLogoFloatView();
        logoView = new ImageView(activity);
        refreshFloatView();
        // A fixed 120 by 120 pixel view laid over the activity's existing content.
        activity.addContentView(logoView, new FrameLayout.LayoutParams(120, 120));
    }

    public static void removeLogoFloatView() {
        if (logoView != null) {
            ((ViewGroup) logoView.getParent()).removeView(logoView);
        }
        logoView = null;
    }

    public static void refreshFloatView() {
        // There is nothing to draw before creation or after removal.
        if (logoView == null) {
            return;
        }
        // decodeFile returns null for a missing or undecodable file, and that selects the bundled
        // drawable.
        Bitmap avatar = BitmapFactory.decodeFile(CommonUtils.getAvatarFile().getPath());
        if (avatar != null) {
            logoView.setImageBitmap(avatar);
        } else {
            logoView.setImageResource(R.drawable.wan_logo);
        }
    }
}
