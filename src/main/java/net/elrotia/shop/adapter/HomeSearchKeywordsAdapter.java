/*
 * Supplies search hint terms to a youth Banner, one HotKeyBean per page. Each page is a TextView
 * built in code rather than from a layout. It fills its parent at 16sp with vertical centering,
 * and binding just sets the bean's term.
 */
package net.elrotia.shop.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HotKeyBean;

public class HomeSearchKeywordsAdapter extends BannerAdapter<HotKeyBean, HomeSearchKeywordsAdapter.CustomViewHolder> {
	
	public HomeSearchKeywordsAdapter(List<HotKeyBean> list) {
		super(list);
	}
	
	@Override
	public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		TextView textView = new TextView(parent.getContext());
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(parent.getContext().getResources().getColor(R.color.color_font_explain_999));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		return new CustomViewHolder(textView);
	}
	
	/**
	 * The item view is the TextView itself, so the holder needs no fields and binding casts
	 * itemView.
	 */
	@Override
	public void onBindView(CustomViewHolder holder, HotKeyBean data, int position, int size) {
		((TextView) holder.itemView).setText(data.getTerm());
	}
	
	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		
		public CustomViewHolder(View itemView) {
			super(itemView);
		}
	}
}
