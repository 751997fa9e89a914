/*
 * Gives a DelegateAdapter a section of exactly one item, laid out by the given helper. The item is
 * a blank View as wide as its parent and paddingTop pixels high. Nothing is bound to it, so the
 * height is fixed at construction.
 */
package net.elrotia.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A vlayout section of one blank item, paddingTop px high, that keeps the list below clear of a
 * bar laid over its top.
 */
public class PaddingTopVlayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final LayoutHelper mHelper;
    private final int paddingTop;

    public PaddingTopVlayoutAdapter(LayoutHelper helper, int paddingTop) {
        this.mHelper = helper;
        this.paddingTop = paddingTop;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // RecyclerView.LayoutParams takes pixels, so a dp value must be converted before it is
        // passed in. A value of 0 makes the section take no space.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingTop));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
