/*
 * Gives a DelegateAdapter a section of exactly one item, laid out by the helper passed in. The
 * item is a plain View as wide as its parent and 0 px high. Nothing is bound to it.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A vlayout section that holds its place with one blank item of no height.
 */
public class EmptyVlayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutHelper mHelper;

    public EmptyVlayoutAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(context);
        // Height 0 means the section takes up no space on screen, while it still counts as one
        // item in the delegate list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one item, regardless of any data.
        return 1;
    }
}
