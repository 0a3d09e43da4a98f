/*
 * Static helpers that join the external storage root with a relative dir and name to check for,
 * create or delete files and folders. A two-pass decoder first reads an image's bounds, then loads
 * a shrunken copy of it.
 */
package com.zenbetec.battgw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * External storage root, ending with a separator.
     */
    public static String SDCardPathRoot = Environment.getExternalStorageDirectory().getPath() + File.separator;

    public static boolean isSDFileExist(String dir, String name) {
        return new File(SDCardPathRoot + dir + File.separator + name).exists();
    }

    public static File creatSDDir(String dir) {
        File file = new File(SDCardPathRoot + dir);
        // mkdirs also creates missing parent folders. Its boolean result is ignored, so the
        // returned File may not exist if creation failed.
        file.mkdirs();
        return file;
    }

    public static File creatSDFile(String dir, String name) throws IOException {
        File file = new File(SDCardPathRoot + dir + File.separator + name);
        // createNewFile returns false without throwing when the file already exists, and the same
        // File is returned either way.
        file.createNewFile();
        return file;
    }

    /**
     * Makes the directory at the given full path.
     */
    public static File creatMemoryDir(String path) {
        File file = new File(path);
        file.mkdirs();
        return file;
    }

    /**
     * Decodes the image scaled down to about 480x800.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while one more halving still leaves both sides at least 480 by 800.
        // For example, 2000x3000 gives 2 (about 1000x1500), because 4 would bring the height down
        // to 750. If the bounds pass fails, outWidth is negative and the sample stays 1.
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // The bounds-only flag must be cleared, or the second decodeFile would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void deleteTheFile(File file) {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the folder cannot be read, and then only the delete
            // below is attempted.
            if (children != null) {
                for (File child : children) {
                    deleteTheFile(child);
                }
            }
        }
        file.delete();
    }
}
