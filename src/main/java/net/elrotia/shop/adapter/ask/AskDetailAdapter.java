/*
 * Binds a list of replies to list rows, one row per reply, and reuses inflated rows through a
 * holder kept in each row's tag. Each row shows the reply text, a date formatted by KiliUtils when
 * the reply time is positive, and the buyer's nickname and avatar; ImageManager loads the avatar
 * with a default drawable. The adapter holds the caller's list by reference, so after the caller
 * changes that list it must notify the adapter before the view asks for rows again.
 */
package net.elrotia.shop.adapter.ask;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ask.ReplyInfoBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.view.CircleImageView;

public class AskDetailAdapter extends BaseAdapter {
	private List<ReplyInfoBean> replyList;
	private Activity mContext;
	public AskDetailAdapter(Activity context, List<ReplyInfoBean> replyList) {
		this.replyList = replyList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks this adapter for no rows at all.
		return replyList == null ? 0 : replyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the reply bean, so a caller that needs the data must
		// index the list it passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to reuse. A row is then inflated, its child
		// views are looked up once, and the holder is cached in the tag. A reused row takes the
		// cached holder instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_detail, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvNickname = (TextView) convertView.findViewById(R.id.tvNickname);
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			viewHolder.iv_review_avatar = (CircleImageView) convertView.findViewById(R.id.iv_review_avatar);
			viewHolder.tvAnswer = (TextView) convertView.findViewById(R.id.tvAnswer);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReplyInfoBean replyBean = replyList.get(position);
		viewHolder.tvAnswer.setText(replyBean.replyContents);
		// A reply time of zero or less clears the date text.
		if (replyBean.replyTime > 0)
			viewHolder.tvDate.setText(KiliUtils.getEnMonthDate(replyBean.replyTime));
		else
			viewHolder.tvDate.setText("");
		// Nickname and avatar are reset first, then each set only when buyer exists and that field is non-empty.
		viewHolder.tvNickname.setText("");
		viewHolder.iv_review_avatar.setImageResource(R.drawable.ic_aftersale_buyer);
		if(replyBean.buyer != null){
			if (!TextUtils.isEmpty(replyBean.buyer.buyerName))
				viewHolder.tvNickname.setText(replyBean.buyer.buyerName);
			if(!TextUtils.isEmpty(replyBean.buyer.buyerAvatarUrl))
				ImageManager.loadWithDefault(mContext, replyBean.buyer.buyerAvatarUrl, viewHolder.iv_review_avatar, R.drawable.ic_aftersale_buyer);
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder {
		TextView tvNickname;
		TextView tvDate;
		CircleImageView iv_review_avatar;
		TextView tvAnswer;
	}
}
