/*
 * Fills the album list from a cursor through the platform CursorAdapter, which calls newView for
 * new rows and bindView for each row shown. Each row reads one Album from the cursor's current row
 * and loads its cover through the selection's image engine.
 */
package com.elrotia.widgets.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.elrotia.widgets.databinding.AlbumListItemBinding;
import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;

/** The rows of the album list: cover, name and number of media. */
public class AlbumsAdapter extends CursorAdapter {

    public AlbumsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        AlbumListItemBinding binding = AlbumListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // The binding is kept in the tag so bindView can reuse it on recycled rows.
        binding.getRoot().setTag(binding);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        AlbumListItemBinding binding = (AlbumListItemBinding) view.getTag();
        Album album = Album.valueOf(cursor);
        binding.albumName.setText(album.getDisplayName());
        binding.albumMediaCount.setText(String.valueOf(album.getCount()));
        // 48 dp in pixels, using integer division; e.g. 480 dpi gives 144 px.
        int size = context.getResources().getDisplayMetrics().densityDpi * 48 / 160;
        if (album.getCoverUri() != null) {
            SelectionSpec.getInstance().imageEngine.loadThumbnail(context, size,
                    new ColorDrawable(0xFFEEEEEE), binding.albumCover, album.getCoverUri());
        } else {
            // With no cover, the same grey placeholder is shown and no load is started.
            binding.albumCover.setImageDrawable(new ColorDrawable(0xFFEEEEEE));
        }
    }
}
