/*
 * Adapts HomeBannerBean items to a banner view, one image per item. onCreateHolder inflates the
 * home banner layout and the holder caches its ImageView; onBindView loads the bean's image URL
 * into that view through ImageManager, with a wide default drawable as placeholder.
 */
package net.elrotia.shop.ui.newarrival;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.ui.home.bean.HomeBannerBean;

public class NewArrivalBannerAdapter extends BannerAdapter<HomeBannerBean, NewArrivalBannerAdapter.CustomViewHolder> {

    public NewArrivalBannerAdapter(List<HomeBannerBean> datas) {
        super(datas);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, since
        // the banner's RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_banner, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindView(CustomViewHolder holder, HomeBannerBean data, int position, int size) {
        ImageManager.load(holder.imageView.getContext(), data.getImageUrl(), R.drawable.ic_img_def_wide, holder.imageView);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public CustomViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_home_banner);
        }
    }
}
