/*
 * Builds one child view per adapter item and lays them out in rows. A DataSetObserver rebuilds all
 * the children when the adapter's data changes. Each tag's click goes to the current
 * OnTagClickListener along with the tag's position.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.elrotia.widgets.flow.FlowLayout;

/**
 * Tags laid out in rows, made by a ListAdapter; tapping a tag tells the click listener. The tags
 * are made again whenever the adapter's data changes.
 */
public class FlowTagLayout extends FlowLayout {

    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Both change and invalidation lead to a full rebuild; no views are reused.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter is unregistered first, so its later changes no longer rebuild this layout. A
     * null adapter leaves the layout empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadData();
    }

    /**
     * Removes every child, then asks the adapter for a fresh view per position, because
     * convertView is always null.
     */
    private void reloadData() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(i, null, this);
            addView(tag);
            // This replaces any click listener the adapter set on the view. The listener field is
            // read at tap time, so it can be set before or after the adapter.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onItemClick(FlowTagLayout.this, tag, position);
            });
        }
    }
}
