/*
 * For "All" the shared selection is used unchanged with no arguments; otherwise a BUCKET_ID
 * placeholder bound to the album id narrows it to one folder.
 */
package com.elrotia.widgets.matisse.internal.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.elrotia.widgets.matisse.internal.entity.Album;

/** Loads the media of one album (or of all, for "All"), newest first, with the columns Item.valueOf reads. */
public class AlbumMediaLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA,
            "duration"};

    /**
     * The spec's selection is read at construction, so a spec change only applies to a new loader.
     */
    public AlbumMediaLoader(Context context, Album album) {
        super(context, MediaQuery.FILES_URI, PROJECTION,
                album.isAll() ? MediaQuery.mediaSelection()
                        : MediaQuery.mediaSelection() + " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?",
                album.isAll() ? null : new String[]{album.getId()},
                MediaQuery.ORDER_BY);
    }
}
