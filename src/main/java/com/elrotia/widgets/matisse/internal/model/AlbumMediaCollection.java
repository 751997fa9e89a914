/*
 * load packs the album into the loader arguments, and onCreateLoader unpacks it into an
 * AlbumMediaLoader, with a null album meaning "All". load uses initLoader with id 2, so while that
 * loader exists, a later load's arguments are ignored and the first album's media is kept.
 * onDestroy removes the loader and detaches the callbacks.
 */
package com.elrotia.widgets.matisse.internal.model;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;

/** Loads the media of the selected album for a screen. */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Kept apart from AlbumCollection's id 1 in the same LoaderManager.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";

    private WeakReference<FragmentActivity> mContext;
    private LoaderManager mLoaderManager;
    private AlbumMediaCallbacks mCallbacks;

    public void onCreate(@NonNull FragmentActivity context, @NonNull AlbumMediaCallbacks callbacks) {
        mContext = new WeakReference<>(context);
        mLoaderManager = LoaderManager.getInstance(context);
        mCallbacks = callbacks;
    }

    public void load(@Nullable Album target) {
        Bundle args = new Bundle();
        // A null target is allowed here; onCreateLoader turns it into "All".
        args.putParcelable(ARGS_ALBUM, target);
        mLoaderManager.initLoader(LOADER_ID, args, this);
    }

    public void onDestroy() {
        if (mLoaderManager != null) mLoaderManager.destroyLoader(LOADER_ID);
        mCallbacks = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Album album = args == null ? null : args.getParcelable(ARGS_ALBUM);
        if (album == null) album = new Album(Album.ALBUM_ID_ALL, null, Album.ALBUM_NAME_ALL, 0);
        return new AlbumMediaLoader(mContext.get(), album);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Forwards only after onCreate ran, while the activity is alive and the callbacks have not
        // been cleared.
        if (mContext != null && mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumMediaLoad(data);
    }

    @Override
    public void onLoaderReset(@Nullable Loader<Cursor> loader) {
        if (mContext != null && mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumMediaReset();
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
