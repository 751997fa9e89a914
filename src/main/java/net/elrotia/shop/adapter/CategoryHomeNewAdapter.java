/*
 * Binds each home-page hot-category row from one CategoryNewHome item, which holds two category
 * cells side by side. The plain fields fill the first cell and the fields suffixed with 1 fill the
 * second. Each cell loads its icon, shows its name and gets a click listener. That listener opens
 * the goods list screen for the category, or, when the cell has a url, opens that url in the web
 * view with a tracking query parameter added. The two cells branch independently, so one can open
 * search while the other opens a web page.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CategoryNewHome;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsListNewActivity;

public class CategoryHomeNewAdapter extends BaseQuickAdapter<CategoryNewHome, BaseViewHolder> {
    private static final String TAG = CoinsTaskAdapter.class.getSimpleName();


    /**
     * layoutResId must name a layout that contains both image views and both name text views
     * looked up in convert.
     */
    public CategoryHomeNewAdapter(int layoutResId, List<CategoryNewHome> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row, and the listeners are set again every time. Each anonymous listener
     * captures the final item, so a recycled row opens the category it now shows.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CategoryNewHome item) {
        ImageManager.load(mContext,item.gc_icon,R.drawable.ic_goods_default,((ImageView) helper.getView(R.id.iv_item_home_hot_category)));
        //点击跳转

        helper.getView(R.id.iv_item_home_hot_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url selects the in-app goods list, since TextUtils.isEmpty
                // treats both as empty.
                if(TextUtils.isEmpty(item.url)){//跳转搜索
                    Intent intent = new Intent(mContext, GoodsListNewActivity.class);
                    // The numeric id is passed as a string extra.
                    intent.putExtra("gc_id", String.valueOf(item.id));
                    intent.putExtra("keyword", item.bind_keywords);
                    intent.putExtra("gc_name", item.gc_name);
                    intent.putExtra("bind_cid", item.bind_cid);
                    // These fixed extras mark the source as the home category entry and the search
                    // as a category search. They are the same for both cells.
                    intent.putExtra("goods_list_page_track_from_key","goods_list_page_from_home_category");
                    intent.putExtra("bind_type", "3");
                    intent.putExtra("search_type_forphp", "category");
                    mContext.startActivity(intent);
                    // Only the search branch sends this event. Its label is built from the name,
                    // so gc_name "Shoes" gives "Hot_Category_Shoes".
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "hot_category", "Hot_Category_" + item.gc_name, "");
                }else{
                    String itemTrack = item.url;
                    // Picks the separator so the query stays well-formed. "page" becomes
                    // "page?sa=hot_category_activity_", while "page?id=5" becomes
                    // "page?id=5&sa=hot_category_activity_".
                    if(itemTrack.contains("?")){
                        itemTrack += "&sa=hot_category_activity_";
                    }else{
                        itemTrack += "?sa=hot_category_activity_";
                    }
                    Intent intent = new Intent(mContext,WebViewActivity.class);
                    // The web view receives the whole url, tracking suffix included, under the
                    // "data" key.
                    intent.putExtra("data",itemTrack);
                    mContext.startActivity(intent);
                }
                // Reports the click to Sensors analytics after whichever branch ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        helper.setText(R.id.tv_item_home_hot_category, item.gc_name);
        ImageManager.load(mContext,item.gc_icon1,R.drawable.ic_goods_default,((ImageView) helper.getView(R.id.iv_item_home_hot_category1)));

        // Same logic as the first cell, but it reads url1, id1, bind_keywords1, gc_name1 and
        // bind_cid1.
        helper.getView(R.id.iv_item_home_hot_category1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(item.url1)){//跳转搜索
                    Intent intent = new Intent(mContext, GoodsListNewActivity.class);
                    intent.putExtra("gc_id", String.valueOf(item.id1));
                    intent.putExtra("keyword", item.bind_keywords1);
                    intent.putExtra("gc_name", item.gc_name1);
                    intent.putExtra("bind_cid", item.bind_cid1);
                    intent.putExtra("goods_list_page_track_from_key","goods_list_page_from_home_category");
                    intent.putExtra("bind_type", "3");
                    intent.putExtra("search_type_forphp", "category");
                    mContext.startActivity(intent);
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "hot_category", "Hot_Category_" + item.gc_name1, "");
                }else{
                    String itemTrack = item.url1;
                    if(itemTrack.contains("?")){
                        itemTrack += "&sa=hot_category_activity_";
                    }else{
                        itemTrack += "?sa=hot_category_activity_";
                    }
                    Intent intent = new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("data",itemTrack);
                    mContext.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.setText(R.id.tv_item_home_hot_category1, item.gc_name1);
    }

}
