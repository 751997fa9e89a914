/*
 * Binds questions to compact rows from the goods-detail ask layout. Each row shows the question
 * text plus either a reply-count label or a no-answer label. Unlike the list adapter, it decides
 * on replyCount alone and shows no reply contents. Rows are reused through a ViewHolder stored in
 * the view tag.
 */
package net.elrotia.shop.adapter.ask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.common.KiliUtils;

public class AskListOneAdapter extends BaseAdapter {
	private List<AskInfoBean> askList;
	private Activity mContext;
	public AskListOneAdapter(Activity context, List<AskInfoBean> askList) {
		this.askList = askList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return askList == null ? 0 : askList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_ask, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvAsk = (TextView) convertView.findViewById(R.id.tvAsk);
			viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
			viewHolder.tvNoAnswer = (TextView) convertView.findViewById(R.id.tvNoAnswer);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AskInfoBean askBean = askList.get(position);
		viewHolder.tvAsk.setText(askBean.contents);
		// A replyCount of zero or less selects the no-answer label. A count of 3 instead shows
		// KiliUtils' count text and hides the no-answer label. Each branch sets the visibility of
		// both labels because a recycled row may come from the other case.
		if(askBean != null && askBean.replyCount > 0){
			viewHolder.tvNoAnswer.setVisibility(View.GONE);
			viewHolder.tvReplyCount.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setText(KiliUtils.getTotalReplyStr(askBean.replyCount));
		}else{
			viewHolder.tvNoAnswer.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setVisibility(View.GONE);

		}
		return convertView;
	}

	public class ViewHolder {
		TextView tvAsk;
		TextView tvReplyCount;
		TextView tvNoAnswer;
	}
}
