/*
 * Supplies a single header row for a vlayout section and shows the first string of categoryList as
 * its title. The list only decides whether the header exists, and later elements are never shown.
 */
package net.elrotia.shop.adapter.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;

public class FeedbackGridTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> categoryList;

    private LayoutHelper mHelper;

    private Context context;

    public FeedbackGridTitleAdapter(Context context, List<String> categoryList, LayoutHelper mHelper) {
        this.mHelper = mHelper;
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header inflates item_gridview_title, whose tvTitleName view receives the text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_title, parent, false);
        return new FeedbackGridTitleAdapter.RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;
        // Because getItemCount never exceeds 1, position is 0 here and the first element becomes
        // the title. The size check skips binding when the list is shorter than the position.
        if (categoryList != null && categoryList.size() > position) {
            String categoryName = categoryList.get(position);
            recyclerViewHolder.tvTitleName.setText(categoryName);
        }
    }

    @Override
    public int getItemCount() {
        // Collapses any non-empty list to one header. For example, ["Shoes", "Bags"] gives 1 row
        // titled "Shoes", and an empty list gives no row.
        return categoryList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvTitleName;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvTitleName = (TextView) itemView.findViewById(R.id.tvTitleName);
        }
    }
}
