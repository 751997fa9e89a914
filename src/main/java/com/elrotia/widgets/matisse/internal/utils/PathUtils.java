package com.elrotia.widgets.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

/** The file path behind a uri. */
public final class PathUtils {

    private PathUtils() {
    }

    /** The path of a file uri, or the file column of a content uri; null when there is none. */
    @Nullable
    public static String getPath(Context context, @Nullable Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A provider without a file column (e.g. a FileProvider) gives no path.
        }
        return null;
    }
}
