/*
 * RecyclerView adapter that shows one image item per string in picList. Each bound position takes
 * its string, expands non-empty values with KiliUtils.getWholeUrl, and loads the result through
 * ImageManager with the default goods drawable. setData swaps the list and forces a full rebind.
 */
package net.elrotia.shop.adapter.polepole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class GoodsHorizontalPolepoleAdapter extends RecyclerView.Adapter {


    private  Context ctx ;
    private  List<String> picList;

    public GoodsHorizontalPolepoleAdapter(Context context,List<String> picList) {
        ctx = context ;
        this.picList = picList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_pic_horizontal,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Only reached for positions below getItemCount, so picList is non-null here; a null list
        // reports zero items and is never indexed.
        String picUrl = picList.get(position);
        if (!KiliUtils.isEmpty(picUrl)) {
            ImageManager.load(ctx, KiliUtils.getWholeUrl(picUrl), R.drawable.ic_goods_default, viewHolder.mImg);
        } else {
            // Empty values skip getWholeUrl and go to the loader as they are, with the same
            // default drawable.
            ImageManager.load(ctx, picUrl, R.drawable.ic_goods_default, viewHolder.mImg);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return picList == null ?0 :picList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mImg;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The holder caches the image view once, so binding does no view lookup.
            mImg = view.findViewById(R.id.iv_item_goods_horizontal_img);
        }
    }


    /**
     * Stores the given list itself rather than a copy, then rebinds every visible item.
     */
    public void setData(List<String> mData) {
        picList =mData;
        notifyDataSetChanged();
    }

}
