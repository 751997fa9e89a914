/*
 * Shows one row with a choose-goods button in a vlayout page, but only while the given string list
 * has entries; an empty list gives no row at all. The click handler comes from the caller and is
 * attached to the button at bind time.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;

public class NoRecordAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private List<String> mList;
    private View.OnClickListener listener;

    public NoRecordAdapter(Context context, List<String> mList, LayoutHelper helper, View.OnClickListener clickListener){
        this.mHelper = helper;
        this.context = context;
        this.listener = clickListener;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    //定义自己的ViewHolder
    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{

        public Button btChooseGoods;

        public RecyclerViewItemHolder(View view) {
            super(view);
            btChooseGoods = view.findViewById(R.id.bt_choosegoods);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_norecord, parent ,false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        // The listener is attached only when the list is non-empty and a listener was given. With
        // a null listener the button has no click handler.
        if (mList != null && mList.size()>0) {
            if (listener != null) {
                mHolder.btChooseGoods.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's size, so the row appears or disappears only after the caller changes
        // the list and notifies the adapter.
        return mList.size() > 0 ? 1 : 0;
    }

}
