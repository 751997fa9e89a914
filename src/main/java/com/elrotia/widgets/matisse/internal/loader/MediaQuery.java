package com.elrotia.widgets.matisse.internal.loader;

import android.net.Uri;
import android.provider.MediaStore;

import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;

/** The MediaStore query the two loaders share: which files the picker may show. */
final class MediaQuery {

    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private MediaQuery() {
    }

    /** Images, videos or both, as the spec shows them; empty files are left out. */
    static String mediaSelection() {
        SelectionSpec spec = SelectionSpec.getInstance();
        String type = MediaStore.Files.FileColumns.MEDIA_TYPE + "=";
        String media;
        if (spec.onlyShowImages()) {
            media = type + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (spec.onlyShowVideos()) {
            media = type + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            media = "(" + type + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + type
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        return media + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }
}
