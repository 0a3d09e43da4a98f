/*
 * Writes bitmaps to JPEG files and asks the media scanner to index them. It also resizes image
 * views to fit a bounded square while keeping the image's aspect ratio. Saving reports its outcome
 * through DialogUtils toasts, while resizing returns silently when it cannot proceed.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

public class PictureUtil {

    /**
     * Saves bitmap as dir/name.jpg, tells the media scanner and toasts the result.
     */
    public static void savePhoto(Activity activity, Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            DialogUtils.toast(activity, "保存失败");
            return;
        }
        File file = new File(dir, name + ".jpg");
        try {
            // Missing parent folders are created first, since FileOutputStream fails when the
            // directory does not exist.
            new File(dir).mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.toast(activity, "保存失败");
            // Returns before the scan broadcast, so no media entry is requested for a file that
            // failed to save.
            return;
        }
        // The scan broadcast asks the media scanner to index the new file so that it shows up in
        // gallery apps.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        DialogUtils.toast(activity, "图片已保存至" + file.getAbsolutePath());
    }

    /**
     * Sizes view to the image's aspect ratio, its longer side 120 dp. Unknown sizes leave it as is.
     */
    public static void scaleView(View view, String width, String height, Context context) {
        float w;
        float h;
        try {
            // Width and height arrive as strings, and anything that cannot be parsed leaves the
            // view untouched.
            w = Float.parseFloat(width);
            h = Float.parseFloat(height);
        } catch (Exception e) {
            return;
        }
        if (w <= 0 || h <= 0) {
            return;
        }
        int max = SystemUtils.dp2px(context, 120);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params is left untouched.
        if (params == null) {
            return;
        }
        // The longer side gets max and the other side is scaled by the ratio. For example, 300x200
        // at density 2 gives max 240, so the view becomes 240x160.
        if (w >= h) {
            params.width = max;
            params.height = (int) (max * h / w);
        } else {
            params.height = max;
            params.width = (int) (max * w / h);
        }
        view.setLayoutParams(params);
    }
}
