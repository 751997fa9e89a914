/*
 * Shows one image row in a vlayout DelegateAdapter, taken from the first NewUserGoodsAdv in the
 * list, and ignores any further entries. getItemCount reports 1 only for a non-null, non-empty
 * list. So onBindViewHolder does not run for an empty or null list.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.NewUserGoodsAdv;
import net.elrotia.shop.common.ImageManager;

public class ImgCenterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	/**
	 * A list of NewUserGoodsAdv, of which only element 0's image_url is displayed.
	 */
	private List<NewUserGoodsAdv> img_url;
	private LayoutHelper mHelper;

	private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

		public ImageView iv_img;

		public RecyclerViewItemHolder(View itemView) {
			super(itemView);
			iv_img = itemView.findViewById(R.id.iv_img);
		}
	}

	public ImgCenterAdapter(Context context, List<NewUserGoodsAdv> img_url, LayoutHelper mHelper) {
		this.img_url = img_url;
		this.mHelper = mHelper;
		this.context = context;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mHelper;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageview,
				parent, false);
		return new RecyclerViewItemHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
		// Guards against an empty list. For a null list the row count is already 0, so binding is
		// not reached.
		if (img_url.size() > 0)
		ImageManager.load(context,img_url.get(0).image_url,R.drawable.ic_goods_default,recyclerViewItemHolder .iv_img);

	}

	@Override
	public int getItemCount() {
		return img_url == null || img_url.size() == 0 ? 0 : 1;
	}
}
