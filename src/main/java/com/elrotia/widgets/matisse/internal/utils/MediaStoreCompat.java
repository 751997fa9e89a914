/*
 * Launches the camera app for a photo or a video. dispatch first checks that some app can handle
 * the intent, then creates an empty target file. It turns that file into a content uri through the
 * FileProvider authority of the capture strategy and passes the uri as the output, with read and
 * write grants. The file's path and uri are kept so the caller can read them through the getters
 * when the result comes back, and each dispatch replaces them. setCaptureStrategy has to be called
 * before dispatching.
 */
package com.elrotia.widgets.matisse.internal.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the camera to take a photo or record a video into a new file, shared with the camera app
 * through the FileProvider of the capture strategy; remembers that file's uri and path.
 */
public class MediaStoreCompat {

    /**
     * Held weakly; once the activity is gone, createFile returns null and nothing is launched.
     */
    private final WeakReference<Activity> mContext;
    private CaptureStrategy mCaptureStrategy;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    public void dispatchCaptureIntent(Activity activity, int requestCode) {
        dispatch(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "JPEG_", ".jpg", Environment.DIRECTORY_PICTURES, requestCode);
    }

    public void dispatchVideoIntent(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int maxDuration = SelectionSpec.getInstance().maxVideoDuration;
        // The limit is passed only when it is positive; the extra is in seconds.
        if (maxDuration > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
        dispatch(activity, intent, "VIDEO_", ".mp4", Environment.DIRECTORY_MOVIES, requestCode);
    }

    private void dispatch(Activity activity, Intent intent, String prefix, String suffix, String directory, int requestCode) {
        // When no app handles this intent, nothing happens and the stored uri and path stay as
        // they were.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return;
        File file;
        try {
            file = createFile(prefix, suffix, directory);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (file == null) return;
        mCurrentPhotoPath = file.getAbsolutePath();
        mCurrentPhotoUri = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    private File createFile(String prefix, String suffix, String directory) throws IOException {
        Activity activity = mContext.get();
        if (activity == null) return null;
        // The name is the prefix, then the current time as yyyyMMdd_HHmmss, then the suffix.
        // Locale.US keeps the digits the same whatever the device locale.
        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + suffix;
        File dir = mCaptureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(directory)
                : activity.getExternalFilesDir(directory);
        // App-specific external storage can be unavailable, so the internal files directory is the
        // last fallback.
        if (dir == null) dir = activity.getFilesDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, name);
        // An existing file with the same name is reused rather than treated as an error.
        if (!file.exists() && !file.createNewFile()) throw new IOException("Cannot create " + file);
        return file;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
