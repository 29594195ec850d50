// Stand-in for the ImageFileSelector library (com.sw926.imagefileselector), written for this project.
package com.sw926.imagefileselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery or the camera and hands the callback a file in the app's cache
 * dir.
 */
public class ImageFileSelector {
    private static final int REQUEST_SELECT = 0x5e1;
    private static final int REQUEST_PHOTO = 0x5e2;
    private static final String KEY_PHOTO_PATH = "image_file_selector_photo_path";

    private final Context context;
    private Callback callback;
    private String photoPath;

    public interface Callback {
        void onSuccess(String file);

        void onError();
    }

    public ImageFileSelector(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void selectImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    public void takePhoto(Activity activity) {
        try {
            File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
            photoPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, REQUEST_PHOTO);
        } catch (IOException e) {
            callback.onError();
        }
    }

    /**
     * Ignores request codes other than its own; a result other than RESULT_OK, a missing picture
     * or a failed copy goes to onError.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_SELECT && requestCode != REQUEST_PHOTO) || callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onError();
        } else if (requestCode == REQUEST_PHOTO) {
            if (photoPath != null && new File(photoPath).length() > 0) {
                callback.onSuccess(photoPath);
            } else {
                callback.onError();
            }
        } else if (data == null || data.getData() == null) {
            callback.onError();
        } else {
            try {
                callback.onSuccess(copyToCache(data.getData()));
            } catch (IOException | RuntimeException e) {
                callback.onError();
            }
        }
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = File.createTempFile("select", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Does nothing in this stub: it never asks for permissions, so it has no result to act on,
     * whereas the library uses this call to carry on with a pick or capture once a permission it
     * asked for has been answered.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
    }
}
