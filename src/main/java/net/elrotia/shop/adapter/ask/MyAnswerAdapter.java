/*
 * Binds the user's replies to rows that show the reply text, the reply count and the goods the
 * reply concerns. The goods name and image come from extContents, a JSON string parsed each time a
 * row binds. ImageManager loads the image with a default drawable. Rows are reused through a
 * ViewHolder held in the tag, so every field is reset or set on each bind to avoid showing data
 * from the row's previous item.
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
import net.elrotia.shop.bean.ask.MyReplyBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

import org.json.JSONObject;

public class MyAnswerAdapter  extends BaseAdapter {
	private List<MyReplyBean> replyList;
	private Activity mContext;
	public MyAnswerAdapter(Activity context, List<MyReplyBean> replyList) {
		this.replyList = replyList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Unlike the ask-list adapters, this has no null check, so the list passed to the
		// constructor must be non-null.
		return replyList.size();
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvMyReply = (TextView) convertView.findViewById(R.id.tvMyReply);
			viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
			viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The reply text is shown only when the nested reply exists and its contents are non-empty; otherwise it is cleared.
		MyReplyBean myReplyBean = replyList.get(position);
		//回复其他人的信息
		if (myReplyBean.reply != null && !TextUtils.isEmpty(myReplyBean.reply.replyContents))
			viewHolder.tvMyReply.setText(myReplyBean.reply.replyContents);
		else
			viewHolder.tvMyReply.setText("");
		//回复数量
		if(myReplyBean.replyCount > 0){
			// A positive count shows the label with KiliUtils' text, and zero or less hides it.
			// This holder has no separate no-answer view.
			viewHolder.tvReplyCount.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setText(KiliUtils.getTotalReplyStr(myReplyBean.replyCount));
		}else{
			viewHolder.tvReplyCount.setVisibility(View.GONE);
		}
		//商品信息
		viewHolder.tvGoodsName.setText("");
		// Both goods views are reset before parsing. If parsing throws partway, for instance when
		// extContents is not valid JSON, these reset values stay in place.
		viewHolder.ivGoods.setImageResource(R.drawable.ic_goods_default);
		if (!TextUtils.isEmpty(myReplyBean.extContents)) {
			// extContents should be a JSON object such as
			// {"goodsName":"Shoes","goodsImageUrl":"..."}. Each key is optional, and a missing key
			// leaves its view empty or at the default image.
			try {
				JSONObject object = new JSONObject(myReplyBean.extContents);
				// has() is checked before getString() so that an absent key is skipped rather than
				// thrown for.
				if (object.has("goodsName"))
					viewHolder.tvGoodsName.setText(object.getString("goodsName"));
				if (object.has("goodsImageUrl"))
					ImageManager.loadWithDefault(mContext, object.getString("goodsImageUrl"), viewHolder.ivGoods, R.drawable.ic_goods_default);
			} catch (Exception e) {
				// Any exception is only printed. The row is still returned with whatever goods
				// fields were set before the failure.
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView ivGoods;
		TextView tvGoodsName;
		TextView tvMyReply;
		TextView tvReplyCount;
	}
}
