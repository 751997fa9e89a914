/*
 * A vlayout section that shows at most one row, and that row hosts a horizontal RecyclerView of
 * goods. The inner StoreGoodsListItemAdapter gets the same goods list and LayoutHelper, and it is
 * created together with the row's holder. Binding the outer row does nothing, because the inner
 * list is set up when the row is created.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Goods;

public class StoreGoodsListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  private LayoutHelper  mHelper;
  private Context       context;
  private List<Goods>   goodsList;

  public StoreGoodsListAdapter(Context context, List<Goods> goodsList, LayoutHelper mHelper) {
    this.goodsList = goodsList;
    this.mHelper = mHelper;
    this.context = context;
  }


  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mHelper;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargain_sponsor, parent, false);

    RecyclerViewItemHolder itemHolder = new RecyclerViewItemHolder(view);
    // Each created row gets its own horizontal LinearLayoutManager, so the inner goods scroll
    // sideways.
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    itemHolder.recyclerView.setLayoutManager(layoutManager);
    //绑定推荐商品列表
    StoreGoodsListItemAdapter adapter =new StoreGoodsListItemAdapter(context,goodsList,mHelper);
    itemHolder.recyclerView.setAdapter(adapter);
    return itemHolder;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    // An empty list hides the section entirely, while any goods yield exactly one row. goodsList
    // must not be null.
    return goodsList.size()>0 ? 1 :0;
  }


  /**
   * Holds the nested RecyclerView found in the item_bargain_sponsor layout.
   */
  private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public RecyclerViewItemHolder(View itemView) {
      super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_sponsorlist_itemlist);
    }
  }


}
