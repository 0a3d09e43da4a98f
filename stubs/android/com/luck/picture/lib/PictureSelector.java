// Stand-in for PictureSelector 2.x (own small working code): it opens the system picker or camera
// for a result and turns the returned Intent into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Pictures already chosen that stay in the next result (multiple mode), and the cap on it. */
    static List<LocalMedia> sKept = new ArrayList<>();
    static int sMaxSelectNum = 9;
    private static File sCacheDir;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sCacheDir = PictureFileUtils.getCacheDir(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return mActivity;
    }

    /**
     * The mimeType argument is ignored, so unlike the library the picker is not limited to that
     * media type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /**
     * Kept pictures first, then the picked ones: the Intent's ClipData uris, its data uri, or a
     * camera thumbnail saved to the picture cache. A file uri gives its path, other uris their string.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads back the list its own picker put in the Intent, this
        // stub builds the result from the system picker's or camera's Intent, so each LocalMedia
        // carries only a path and no size, type or duration.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : sKept) {
            if (media.getPath() != null && !paths.contains(media.getPath())) {
                paths.add(media.getPath());
            }
        }
        List<String> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        picked.add(pathOf(uri));
                    }
                }
            }
            if (picked.isEmpty() && data.getData() != null) {
                picked.add(pathOf(data.getData()));
            }
            if (picked.isEmpty()) {
                String saved = saveThumbnail(data);
                if (saved != null) {
                    picked.add(saved);
                }
            }
        }
        for (String path : picked) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            if (result.size() >= sMaxSelectNum && sMaxSelectNum > 0) {
                break;
            }
            result.add(new LocalMedia(path));
        }
        sKept = new ArrayList<>();
        sMaxSelectNum = 9;
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() != null ? uri.getPath() : uri.toString();
        }
        return uri.toString();
    }

    private static String saveThumbnail(Intent data) {
        Parcelable extra = data.getExtras() == null ? null : data.getExtras().getParcelable("data");
        if (!(extra instanceof Bitmap) || sCacheDir == null) {
            return null;
        }
        if (!sCacheDir.exists() && !sCacheDir.mkdirs()) {
            return null;
        }
        File file = new File(sCacheDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Shows the picture at position full screen in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.getPath() != null ? media.getPath() : media.getCompressPath();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Unlike the library's own full-screen preview, the other pictures in medias cannot be
            // swiped to here; only the one at position is shown.
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            // no viewer, or a file uri refused by the system
        }
    }
}
