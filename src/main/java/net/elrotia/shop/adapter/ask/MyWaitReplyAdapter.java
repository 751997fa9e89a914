/*
 * Binds questions to rows of the wait-reply layout. Each row shows the question text, either a
 * reply-count or no-answer label, and a goods name and image parsed from the question's
 * extContents JSON. The binding steps match MyQuestionAdapter, and this holder also caches the
 * row's tvReply view. Rows are reused through the tag-held ViewHolder, so visibility and goods
 * fields are set on every bind.
 */
package net.elrotia.shop.adapter.ask;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

import org.json.JSONObject;

public class MyWaitReplyAdapter extends BaseAdapter {

	private List<AskInfoBean> askList;
	private Activity mContext;
	public MyWaitReplyAdapter(Activity context, List<AskInfoBean> askList) {
		this.askList = askList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, since it is read here without a
		// check.
		return askList.size();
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_reply, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvAsk = (TextView) convertView.findViewById(R.id.tvAsk);
			viewHolder.tvNoAnswer = (TextView) convertView.findViewById(R.id.tvNoAnswer);
			viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
			viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
			viewHolder.tvReply = (TextView) convertView.findViewById(R.id.tvReply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AskInfoBean askBean = askList.get(position);
		viewHolder.tvAsk.setText(askBean.contents);
		//回复数量
		if(askBean.replyCount > 0){
			// Each branch sets both labels so that a recycled row from the other case shows only
			// one of them. A replyCount of 4 shows the count label, and 0 shows the no-answer
			// label.
			viewHolder.tvNoAnswer.setVisibility(View.GONE);
			viewHolder.tvReplyCount.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setText(KiliUtils.getTotalReplyStr(askBean.replyCount));
		}else{
			viewHolder.tvReplyCount.setVisibility(View.GONE);
			viewHolder.tvNoAnswer.setVisibility(View.VISIBLE);
		}
		//商品信息
		viewHolder.tvGoodsName.setText("");
		// Because the reset comes before the parse, a malformed extContents caught below still
		// leaves an empty name and the default image, not another item's goods.
		viewHolder.ivGoods.setImageResource(R.drawable.ic_goods_default);
		if (!TextUtils.isEmpty(askBean.extContents)) {
			// extContents is parsed as a JSON object. goodsName and goodsImageUrl are each
			// optional, and a missing key leaves its view cleared.
			try {
				JSONObject object = new JSONObject(askBean.extContents);
				if (object.has("goodsName"))
					viewHolder.tvGoodsName.setText(object.getString("goodsName"));
				if (object.has("goodsImageUrl"))
					ImageManager.loadWithDefault(mContext, object.getString("goodsImageUrl"), viewHolder.ivGoods, R.drawable.ic_goods_default);
			} catch (Exception e) {
				// The exception is only printed, and binding carries on so the row is still
				// returned.
				e.printStackTrace();
			}
		}
		return convertView;
	}

	/**
	 * Caches every child view looked up at inflation, tvReply included, so that reused rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		ImageView ivGoods;
		TextView tvGoodsName;
		TextView tvReply;
		TextView tvAsk;
		TextView tvNoAnswer;
		TextView tvReplyCount;
	}
}
