package com.elrotia.widgets.matisse.internal.ui;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.model.AlbumMediaCollection;

import java.util.ArrayList;
import java.util.List;

/** Previews the media of an album ("extra_album"), from the one tapped in the grid ("extra_item"). */
public class AlbumPreviewActivity extends BasePreviewActivity implements AlbumMediaCollection.AlbumMediaCallbacks {

    public static final String EXTRA_ALBUM = "extra_album";

    private final AlbumMediaCollection mCollection = new AlbumMediaCollection();
    private boolean mLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCollection.onCreate(this, this);
        Album album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        mCollection.load(album);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // The pages are set once; a later change of the store does not move the user's page.
        if (mLoaded || cursor == null) return;
        mLoaded = true;
        List<Item> items = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            items.add(Item.valueOf(cursor));
        }
        setItems(items, getIntent().getParcelableExtra(EXTRA_ITEM));
    }

    @Override
    public void onAlbumMediaReset() {
    }
}
