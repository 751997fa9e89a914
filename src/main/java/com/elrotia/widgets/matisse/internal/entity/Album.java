/*
 * Album values come either from an album cursor row through valueOf or from a Parcel through
 * CREATOR. Parcel reads must mirror writeToParcel field for field. The count is the only mutable
 * field, and only addCaptureCount changes it. For the "All" album, getDisplayName returns the
 * fixed name whatever name was stored.
 */
package com.elrotia.widgets.matisse.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder of media (a MediaStore bucket), or "All" (id ALBUM_ID_ALL) for every medium the picker
 * may show. Read from the rows the album loader builds.
 */
public class Album implements Parcelable {

    /**
     * The string "-1", which isAll compares with equals, and which AlbumLoader puts in its first
     * row.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";
    /**
     * valueOf looks these up with getColumnIndexOrThrow, so a cursor missing any of them throws
     * IllegalArgumentException.
     */
    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COVER = "cover_uri";
    public static final String COLUMN_COUNT = "count";

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    private long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    /**
     * Reads in the order writeToParcel writes: id, cover, name, count; changing only one side
     * misreads every later field.
     */
    private Album(Parcel source) {
        mId = source.readString();
        mCoverUri = source.readParcelable(Uri.class.getClassLoader());
        mDisplayName = source.readString();
        mCount = source.readLong();
    }

    public static Album valueOf(Cursor cursor) {
        // A null cover column, as in an "All" row with no media, yields a null cover uri instead
        // of being parsed.
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COVER));
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public long getCount() {
        return mCount;
    }

    /** Counts the capture entry of "All" as a medium, so an "All" with only the camera is not empty. */
    public void addCaptureCount() {
        mCount++;
    }

    public String getDisplayName() {
        // The stored name is ignored for "All"; an album with id "-1" shows "All" even if built
        // with another name.
        return isAll() ? ALBUM_NAME_ALL : mDisplayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    public boolean isEmpty() {
        // An "All" album of zero media counts 1 after addCaptureCount, so it is not empty.
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCoverUri, 0);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
