/*
 * A CursorLoader runs the shared media query, then loadInBackground folds the media rows into one
 * row per bucket in a MatrixCursor. MediaQuery.mediaSelection() is evaluated in the constructor,
 * so the spec must already be set when the loader is made.
 */
package com.elrotia.widgets.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.entity.Item;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums: "All" first, then each folder holding media the picker may show, newest
 * first, each with its newest medium as cover and its count (the columns Album.valueOf reads).
 */
public class AlbumLoader extends CursorLoader {

    /**
     * Item.valueOf needs _ID, MIME_TYPE, SIZE and DATA to build the cover uri; duration is absent
     * here, so those items get 0.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA};
    // A list adapter needs the row id "_id" besides the album columns.
    private static final String[] COLUMNS = {MediaStore.Files.FileColumns._ID, Album.COLUMN_ID, Album.COLUMN_NAME, Album.COLUMN_COVER, Album.COLUMN_COUNT};

    public AlbumLoader(Context context) {
        super(context, MediaQuery.FILES_URI, PROJECTION, MediaQuery.mediaSelection(), null, MediaQuery.ORDER_BY);
    }

    @Override
    public Cursor loadInBackground() {
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        Cursor media = super.loadInBackground();
        // Insertion order is kept and rows arrive newest first. Each bucket's first medium is
        // therefore its cover, and buckets are ordered by their newest medium.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        Uri allCover = null;
        // With no cursor, the result is just an "All" row with count 0 and a null cover.
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    Uri cover = Item.valueOf(media).getContentUri();
                    String bucketId = media.getString(media.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                    String bucketName = media.getString(media.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    // The first row overall is the newest medium, so it becomes the cover of
                    // "All".
                    if (allCover == null) allCover = cover;
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        // Row ids start at 1 because "All" takes 0; the first bucket seen, say A,
                        // gets id 1 and count 1.
                        buckets.put(bucketId, new Object[]{buckets.size() + 1L, bucketId, bucketName, cover.toString(), 1L});
                    } else {
                        // The count is raised in the stored array itself; a third medium in A
                        // makes it 3.
                        row[4] = (Long) row[4] + 1;
                    }
                }
            } finally {
                // Only the MatrixCursor copy is returned, so the media cursor is closed here even
                // if reading throws.
                media.close();
            }
        }
        // "All" is always the first row, even with no media; its total counts media across every
        // bucket.
        albums.addRow(new Object[]{0L, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover == null ? null : allCover.toString(), total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
