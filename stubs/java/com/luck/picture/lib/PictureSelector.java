// Stand-in for PictureSelector 2.x (com.luck.picture.lib): picks images through the system gallery or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * openGallery/openCamera start the system picker (ACTION_GET_CONTENT image/*) or camera
 * (ACTION_IMAGE_CAPTURE). obtainMultipleResult turns what comes back into LocalMedia with file
 * paths: the picker's own list extra if present, else each returned Uri (content is copied into
 * the picture cache) or the camera's bitmap (saved there as a JPEG).
 */
public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Object list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            result.addAll((List<LocalMedia>) list);
            return result;
        }
        Context context = PictureSelectionModel.appContext;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(context, clip.getItemAt(i).getUri(), result);
            }
        } else if (data.getData() != null) {
            addUri(context, data.getData(), result);
        } else {
            Bundle extras = data.getExtras();
            // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the data
            // extra, so a camera shot is saved here at thumbnail size rather than at full
            // resolution as in the library.
            Object bitmap = extras != null ? extras.get("data") : null;
            if (bitmap instanceof Bitmap && context != null) {
                try {
                    File file = newCacheFile(context);
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    result.add(new LocalMedia(file.getAbsolutePath()));
                } catch (Exception ignored) {
                    // an unsaved photo is left out
                }
            }
        }
        return result;
    }

    private static void addUri(Context context, Uri uri, List<LocalMedia> result) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            result.add(new LocalMedia(uri.getPath()));
            return;
        }
        if (context == null) {
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return;
            }
            File file = newCacheFile(context);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            result.add(new LocalMedia(file.getAbsolutePath()));
        } catch (Exception ignored) {
            // an unreadable image is left out
        }
    }

    private static File newCacheFile(Context context) {
        File dir = PictureFileUtils.getCacheDir(context);
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".jpg");
    }
}
