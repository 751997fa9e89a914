/*
 * Binds the user's own questions to rows. Each row shows the question text, either a reply-count
 * label or a no-answer label, and the goods the question concerns. The goods data is read from the
 * question's extContents JSON string on every bind, and ImageManager loads the image over a
 * default drawable. Rows are recycled through a ViewHolder in the tag, so each bind sets the
 * visibility of both labels and resets the goods views before filling them.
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

public class MyQuestionAdapter extends BaseAdapter {

	private List<AskInfoBean> askList;
	private Activity mContext;
	public MyQuestionAdapter(Activity context, List<AskInfoBean> askList) {
		this.askList = askList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// No null check here, so the constructor's list must be non-null.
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_questions, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
			viewHolder.tvAsk = (TextView) convertView.findViewById(R.id.tvAsk);
			viewHolder.tvNoAnswer = (TextView) convertView.findViewById(R.id.tvNoAnswer);
			viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
			viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AskInfoBean askBean = askList.get(position);
		viewHolder.tvAsk.setText(askBean.contents);
		// A replyCount of 2 shows KiliUtils' total-reply text for 2 and hides the no-answer label.
		// A count of 0 or less shows the no-answer label and hides the count.
		if(askBean.replyCount > 0){
			viewHolder.tvNoAnswer.setVisibility(View.GONE);
			viewHolder.tvReplyCount.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setText(KiliUtils.getTotalReplyStr(askBean.replyCount));
		}else{
			viewHolder.tvReplyCount.setVisibility(View.GONE);
			viewHolder.tvNoAnswer.setVisibility(View.VISIBLE);
		}
		// A null or empty extContents skips parsing, leaving the goods name empty and the default image.
		viewHolder.tvGoodsName.setText("");
		viewHolder.ivGoods.setImageResource(R.drawable.ic_goods_default);
		if (!TextUtils.isEmpty(askBean.extContents)) {
			try {
				// A malformed string makes this constructor throw, and the catch below leaves the
				// reset name and default image. A valid object that lacks one key leaves only that
				// view reset.
				JSONObject object = new JSONObject(askBean.extContents);
				if (object.has("goodsName"))
					viewHolder.tvGoodsName.setText(object.getString("goodsName"));
				if (object.has("goodsImageUrl"))
					ImageManager.loadWithDefault(mContext, object.getString("goodsImageUrl"), viewHolder.ivGoods, R.drawable.ic_goods_default);
			} catch (Exception e) {
				// Failures are only printed to the stack trace, and the row is still returned and
				// shown.
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView ivGoods;
		TextView tvGoodsName;
		TextView tvAsk;
		TextView tvNoAnswer;
		TextView tvReplyCount;
	}
}
