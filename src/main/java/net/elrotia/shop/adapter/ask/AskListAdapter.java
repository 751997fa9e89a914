/*
 * Binds questions to list rows. Each row shows the question text and then either an answer panel
 * or a no-answer panel. A question counts as answered only when its reply list is non-empty. The
 * answer panel then shows the reply count text from KiliUtils and the contents of the first reply.
 * Rows are recycled through a ViewHolder held in the tag, so each branch sets the visibility of
 * both panels to clear what an earlier question left behind.
 */
package net.elrotia.shop.adapter.ask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.common.KiliUtils;

public class AskListAdapter extends BaseAdapter {
	private List<AskInfoBean> askList;
	private Activity mContext;
	public AskListAdapter(Activity context, List<AskInfoBean> askList) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.llAnswer = (LinearLayout) convertView.findViewById(R.id.llAnswer);
			viewHolder.llNoAnswer = (LinearLayout) convertView.findViewById(R.id.llNoAnswer);
			viewHolder.tvAsk = (TextView) convertView.findViewById(R.id.tvAsk);
			viewHolder.tvAnswer = (TextView) convertView.findViewById(R.id.tvAnswer);
			viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tvReplyCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AskInfoBean askBean = askList.get(position);
		viewHolder.tvAsk.setText(askBean.contents);
		// The test uses replyList, not replyCount, so the count text can differ from the list
		// size. For example, a question with replyCount 5 and one listed reply shows the total for
		// 5 and that single reply's text.
		if(askBean.replyList != null && askBean.replyList.size() > 0){
			viewHolder.llNoAnswer.setVisibility(View.GONE);
			viewHolder.llAnswer.setVisibility(View.VISIBLE);
			viewHolder.tvReplyCount.setText(KiliUtils.getTotalReplyStr(askBean.replyCount));
			viewHolder.tvAnswer.setText(askBean.replyList.get(0).replyContents);
		}else{
			viewHolder.llNoAnswer.setVisibility(View.VISIBLE);
			viewHolder.llAnswer.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		LinearLayout llAnswer;
		LinearLayout llNoAnswer;
		TextView tvAsk;
		TextView tvAnswer;
		TextView tvReplyCount;
	}
}
