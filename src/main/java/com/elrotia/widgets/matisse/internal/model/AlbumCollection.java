/*
 * Wraps one loader with id 1 in the activity's LoaderManager, which builds an AlbumLoader.
 * onCreate must run before loadAlbums. loadAlbums uses initLoader, so an existing loader is reused
 * and its last cursor delivered again instead of a new query. Results reach the callbacks only
 * while the activity is alive and onDestroy has not cleared them. The selected position survives
 * recreation through the save and restore bundle calls.
 */
package com.elrotia.widgets.matisse.internal.model;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elrotia.widgets.matisse.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/** Loads the albums for a screen and remembers which one is selected. */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Kept apart from AlbumMediaCollection's id 2, since both use the same activity's
     * LoaderManager.
     */
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private WeakReference<FragmentActivity> mContext;
    private LoaderManager mLoaderManager;
    private AlbumCallbacks mCallbacks;
    /**
     * The default 0 is the "All" row, which AlbumLoader always puts first.
     */
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        // On a fresh start the bundle is null and the selection stays at its current value.
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void loadAlbums() {
        mLoaderManager.initLoader(LOADER_ID, null, this);
    }

    public void onDestroy() {
        if (mLoaderManager != null) mLoaderManager.destroyLoader(LOADER_ID);
        mCallbacks = null;
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // A new AlbumLoader is built only when LoaderManager has none under this id.
        return new AlbumLoader(mContext.get());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Drops the cursor once the activity is gone or onDestroy has cleared the callbacks.
        if (mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumLoad(data);
    }

    @Override
    public void onLoaderReset(@Nullable Loader<Cursor> loader) {
        if (mContext.get() != null && mCallbacks != null) mCallbacks.onAlbumReset();
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
