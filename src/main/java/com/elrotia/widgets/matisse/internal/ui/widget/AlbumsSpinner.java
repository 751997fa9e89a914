/*
 * Keeps a popup list of albums bound to a cursor adapter, plus a text view that shows the chosen
 * album's name. Tapping the text view sizes the popup and opens it under the anchor view. Tapping
 * an item closes the popup, writes that album's name into the text view and then passes the click
 * on to the listener. setSelection takes the same naming path without the listener. setAdapter has
 * to be called before any selection, since the name is read from the adapter's cursor.
 */
package com.elrotia.widgets.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.elrotia.widgets.matisse.internal.entity.Album;

/**
 * The album switch: a text showing the current album that opens a list of all albums under the
 * anchor view; picking one shows its name and tells the listener.
 */
public class AlbumsSpinner {

    private static final int MAX_SHOWN_ITEM_COUNT = 6;

    private final ListPopupWindow mListPopupWindow;
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public AlbumsSpinner(Context context) {
        // Modal, so the popup takes focus while it is open.
        mListPopupWindow = new ListPopupWindow(context, null, android.R.attr.listPopupWindowStyle);
        mListPopupWindow.setModal(true);
        mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onItemSelected(parent.getContext(), position);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /** Shows the album at position as the current one, without telling the listener. */
    public void setSelection(Context context, int position) {
        mListPopupWindow.setSelection(position);
        onItemSelected(context, position);
    }

    private void onItemSelected(Context context, int position) {
        mListPopupWindow.dismiss();
        Cursor cursor = mAdapter.getCursor();
        // The name is skipped when there is no cursor, when the position is outside the cursor, or
        // when no text view is set yet; the popup is closed in every case.
        if (cursor != null && cursor.moveToPosition(position) && mSelected != null) {
            mSelected.setText(Album.valueOf(cursor).getDisplayName());
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        mListPopupWindow.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        mSelected.setOnClickListener(v -> {
            // This is 64 dp in pixels. At 480 dpi, 480 * 64 / 160 = 192 px per row, so more than
            // six albums cap the popup at 1152 px and the rest scroll.
            int itemHeight = v.getResources().getDisplayMetrics().densityDpi * 64 / 160;
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            mListPopupWindow.setHeight(count > MAX_SHOWN_ITEM_COUNT ? itemHeight * MAX_SHOWN_ITEM_COUNT : ListPopupWindow.WRAP_CONTENT);
            mListPopupWindow.show();
        });
    }

    public void setPopupAnchorView(View view) {
        mListPopupWindow.setAnchorView(view);
    }
}
