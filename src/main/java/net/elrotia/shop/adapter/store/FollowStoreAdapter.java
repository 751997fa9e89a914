/*
 * Backs a list of followed stores: the caller hands over a list of FavStoreBean through setfList,
 * and getView inflates or recycles a row, then fills in the store avatar, name and follower count
 * and up to four new-goods thumbnails. Rows are recycled through a ViewHolder stored as the view's
 * tag. Because of that, every bind resets every field it touches, including visibility, instead of
 * relying on the inflated defaults. setfList only stores the reference and never notifies the list
 * view, so the caller has to call notifyDataSetChanged after changing the data.
 */
package net.elrotia.shop.adapter.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.store.FavStoreBean;
import net.elrotia.shop.bean.store.FavStoreGoodsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyShopApplication;

/**
 * 类描述：店铺列表adapter
 */
public class FollowStoreAdapter extends BaseAdapter {

    /**
     * Built once in the constructor from the supplied context and reused for every newly inflated
     * row.
     */
    private LayoutInflater inflater;
    private Context context;

    /**
     * Returns the same list object the adapter renders, so edits to it change what later getView
     * calls show.
     */
    public ArrayList<FavStoreBean> getfList() {
        return fList;
    }

    /**
     * Stores the reference without copying it and without notifying the list view of the change.
     */
    public void setfList(ArrayList<FavStoreBean> fList) {
        this.fList = fList;
    }

    private ArrayList<FavStoreBean> fList;


    public FollowStoreAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setfList is
        // called.
        return fList == null ? 0 : fList.size();
    }

    @Override
    public Object getItem(int position) {
        return fList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its child views looked up. A recycled row reuses
        // the holder kept in its tag, which avoids calling findViewById on every scroll.
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the row's root element in
            // the XML are not applied.
            convertView = inflater.inflate(R.layout.item_follow_store, null);
            holder = new ViewHolder();
            holder.ivStoreAvator = (ImageView) convertView.findViewById(R.id.ivStoreAvator);
            holder.ivRightArror = (ImageView) convertView.findViewById(R.id.ivRightArror);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
            holder.tvStoreFlollow = (TextView) convertView.findViewById(R.id.tvStoreFlollow);
            holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
            holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
            holder.iv3 = (ImageView) convertView.findViewById(R.id.iv3);
            holder.iv4 = (ImageView) convertView.findViewById(R.id.iv4);
            holder.tvUpdateTime = (TextView) convertView.findViewById(R.id.tvUpdateTime);
            holder.llImgs = (LinearLayout) convertView.findViewById(R.id.llImgs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FavStoreBean bean = fList.get(position);
        // An empty or null URL sets the default shop icon directly; otherwise the loader gets that
        // same icon as its fallback. Both branches overwrite the image, so a recycled row does not
        // simply keep the previous store's avatar.
        if (TextUtils.isEmpty(bean.store_image_url)) {
            holder.ivStoreAvator.setImageResource(R.drawable.ic_msg_talk_shop_def);
        } else {
            ImageManager.loadWithDefault(MyShopApplication.getInstance(), bean.store_image_url, holder.ivStoreAvator, R.drawable.ic_msg_talk_shop_def);
        }
        holder.tvStoreName.setText(bean.store_name);
        // The count is concatenated as it stands, e.g. store_collect "12" shows "12 followers".
        holder.tvStoreFlollow.setText(bean.store_collect + " followers");

        // The thumbnail strip is hidden when there are no new goods; otherwise showImgs fills it.
        if (bean.store_new_goods != null && bean.store_new_goods.size() > 0) {
            holder.llImgs.setVisibility(View.VISIBLE);
            showImgs(holder, bean.store_new_goods);
        } else {
            holder.llImgs.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fills the four thumbnail slots in order from the first four items and hides each slot beyond
     * the list size. For example, a list of two shows iv1 and iv2 and hides iv3 and iv4, and items
     * past the fourth are ignored. Every slot is set on each call because the holder may come from
     * a recycled row.
     */
    private void showImgs(ViewHolder holder, List<FavStoreGoodsBean> list) {
        if (list.size() > 0) {
            holder.iv1.setVisibility(View.VISIBLE);
            ImageManager.loadWithDefault(MyShopApplication.getInstance(), list.get(0).image_url, holder.iv1, R.drawable.ic_goods_default);
        } else {
            holder.iv1.setVisibility(View.GONE);
        }

        if (list.size() > 1) {
            holder.iv2.setVisibility(View.VISIBLE);
            ImageManager.loadWithDefault(MyShopApplication.getInstance(), list.get(1).image_url, holder.iv2, R.drawable.ic_goods_default);
        } else {
            holder.iv2.setVisibility(View.GONE);
        }

        if (list.size() > 2) {
            holder.iv3.setVisibility(View.VISIBLE);
            ImageManager.loadWithDefault(MyShopApplication.getInstance(), list.get(2).image_url, holder.iv3, R.drawable.ic_goods_default);
        } else {
            holder.iv3.setVisibility(View.GONE);
        }

        if (list.size() > 3) {
            holder.iv4.setVisibility(View.VISIBLE);
            ImageManager.loadWithDefault(MyShopApplication.getInstance(), list.get(3).image_url, holder.iv4, R.drawable.ic_goods_default);
        } else {
            holder.iv4.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's child views so they are looked up only once per inflated row.
     */
    public class ViewHolder {
        ImageView ivStoreAvator;
        ImageView ivRightArror;
        TextView tvStoreName;
        TextView tvStoreFlollow;
        ImageView iv1, iv2, iv3, iv4;
        TextView tvUpdateTime;
        LinearLayout llImgs;
    }
}
