/*
 * Supplies a single button row to one section of a vlayout DelegateAdapter, laid out by the helper
 * the caller passes in. Only the first string of the list is used, as the button label, and the
 * caller's click listener is attached to that button.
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

public class ExitMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> mList;
    private LayoutHelper mHelper;
    private View.OnClickListener listener;

    public ExitMoreAdapter(Context context, List<String> mList, LayoutHelper helper, View.OnClickListener listener) {
        this.mHelper = helper;
        this.context = context;
        this.listener = listener;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // Only element 0 is ever shown; the guard leaves the button untouched when the list is
        // empty.
        if (mList != null && mList.size() > 0) {
            viewHolder.btName.setText(mList.get(0));
            viewHolder.btName.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // The section has one row when the list has any entries and none otherwise, so a list of
        // three labels still shows one button. The list must not be null here.
        if (mList.size() > 0) return 1;
        return 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Button btName;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            btName = (Button) itemView.findViewById(R.id.tv_tilte);
        }
    }
}
