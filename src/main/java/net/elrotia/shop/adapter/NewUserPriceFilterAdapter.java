/*
 * Places a single row in a vlayout page that holds a horizontal RecyclerView of price-filter tabs.
 * All setup of the nested list happens in onCreateViewHolder: it adds a horizontal divider, a
 * horizontal LinearLayoutManager and a NewUserPriceFilterListAdapter built from the same filter
 * list, helper and callback. Tab clicks therefore reach the callback without this class taking
 * part. onBindViewHolder does nothing because the row's content is fixed once the holder exists.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PriceFilterBean;
import net.elrotia.shop.callback.TypeChangeCallback;

public class NewUserPriceFilterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PriceFilterBean> listTitle;
    private LayoutHelper mHelper;
    private TypeChangeCallback callback;

    /**
     * The filter list and callback are kept only to pass them on to the nested adapter; this
     * adapter never reads the list itself.
     */
    public NewUserPriceFilterAdapter(Context context,
                                     List<PriceFilterBean> listTitle,
                                     LayoutHelper helper,
                                     TypeChangeCallback callback){
        this.listTitle = listTitle;
        this.mHelper = helper;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    //定义自己的ViewHolder
    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{
        public RecyclerView recyclerView;

        public RecyclerViewItemHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_newuser_itemlist);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newuserpricefilter_rv, parent ,false);
        RecyclerViewItemHolder viewHolder = new RecyclerViewItemHolder(view);

        // 横向滚动加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        // Because the decoration is horizontal, this drawable is drawn between tabs, matching the
        // horizontal layout manager set just below.
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.inset_recyclerview_divider));
        viewHolder.recyclerView.addItemDecoration(itemDecoration);
        //add recyclerview
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager2);

        // A new inner adapter is created for each holder, so if the row is recreated the tab
        // highlight starts again at the first tab.
        NewUserPriceFilterListAdapter mNewUserPriceFilterListAdapter =
                new NewUserPriceFilterListAdapter(context, listTitle, mHelper, callback);
        viewHolder.recyclerView.setAdapter(mNewUserPriceFilterListAdapter);

        return viewHolder;
    }



    @Override
    public int getItemCount() {
        // Always one row, whatever the list holds; an empty filter list still yields the row, with
        // no tabs inside.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
