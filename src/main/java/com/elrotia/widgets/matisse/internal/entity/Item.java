package com.elrotia.widgets.matisse.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.elrotia.widgets.matisse.MimeType;

/**
 * One picked or pickable medium: its MediaStore id (-1 for a photo just taken, -2 for a video just
 * recorded), MIME type, uri, file path, size in bytes and, for videos, duration in milliseconds.
 * The picker may replace uri, path and size with those of a compressed copy.
 */
public class Item implements Parcelable {

    public long id;
    public String mimeType;
    public Uri uri;
    public String path;
    public long size;
    public long duration;

    public Item() {
    }

    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        path = source.readString();
        size = source.readLong();
        duration = source.readLong();
    }

    /** The item at the cursor's position, from the columns the media loader asks for. */
    public static Item valueOf(Cursor cursor) {
        Item item = new Item();
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
        item.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        int durationIndex = cursor.getColumnIndex("duration");
        item.duration = durationIndex < 0 ? 0 : cursor.getLong(durationIndex);
        Uri base = MimeType.isVideo(item.mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MimeType.isImage(item.mimeType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        item.uri = Uri.withAppendedPath(base, String.valueOf(item.id));
        return item;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    /** Two items are the same medium when their uris are equal. */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        return uri != null ? uri.equals(other.uri) : other.uri == null && id == other.id;
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
