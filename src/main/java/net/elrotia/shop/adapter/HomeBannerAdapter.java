/*
 * Adapts a list of HomeNavAdv entries for a youth Banner. Each page inflates layout_home_banner
 * and loads the entry's image_url into its single ImageView, with ic_goods_default as the fallback
 * drawable.
 */
package net.elrotia.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.ImageManager;

public class HomeBannerAdapter extends BannerAdapter<HomeNavAdv, HomeBannerAdapter.CustomViewHolder> {
	
	public HomeBannerAdapter(List<HomeNavAdv> list) {
		super(list);
	}
	
	@Override
	public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_banner, parent, false);
		return new CustomViewHolder(itemView);
	}
	
	@Override
	public void onBindView(CustomViewHolder holder, HomeNavAdv data, int position, int size) {
		// Takes the context from the holder's view, so the adapter keeps no context of its own.
		ImageManager.load(holder.imageView.getContext(), data.image_url, R.drawable.ic_goods_default, holder.imageView);
	}
	
	/**
	 * Looks up the image view once for each created holder.
	 */
	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		public final ImageView imageView;
		
		public CustomViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.iv_home_banner);
		}
	}
}
