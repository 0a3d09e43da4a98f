/*
 * Device and app helpers covering input validation, dialer and installer intents, version and
 * device info, cache sizing and clearing, dp conversion, clipboard, keyboard and screen metrics.
 * getPackageInfo is package-private and also serves PUB.getVersionCode.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.Locale;

public class SystemUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so spaces or a country prefix make it fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 6 to 12 letters or digits.
     */
    public static boolean isPassWord(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,12}");
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName is returned as "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request basic package info, which includes versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPhoneInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /**
     * Size of the internal and external caches, e.g. "0K", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Sums the internal cache, plus the external cache when getExternalCacheDir returns a
        // folder.
        long size = folderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += folderSize(context.getExternalCacheDir());
        }
        // Below 1024 bytes the raw byte count is shown, with 0 shown as "0K". For example, 500
        // gives "500B".
        if (size < 1024) {
            return size == 0 ? "0K" : size + "B";
        }
        // Each unit step divides by 1024. For example, 1536 bytes gives "1.50KB" and 5242880 gives
        // "5.00MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private static long folderSize(File file) {
        // Missing paths count as 0, so a folder deleted during the walk does not break the sum.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles may be null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache folders themselves stay.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null directory arrives when getExternalCacheDir returns null.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child folder is emptied before it is deleted, since delete fails on a
                // non-empty folder. For plain files listFiles returns null, so the recursion does
                // nothing.
                deleteContents(child);
                child.delete();
            }
        }
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 is 22.5, which gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copy2System(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        DialogUtils.toast(context, "复制成功");
    }

    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies a window token for the hide
            // call.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first, since showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework's status bar dimension is looked up by name, and 0 is returned if the
        // resource is not found.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
