/*
 * Renders the single header row of the help-bargain result screen inside a vlayout
 * DelegateAdapter, built from one HelpBargainGoodsItemBean. onBindViewHolder fills in the invite
 * text, goods image, price, bargained and remaining amounts and the progress bar. It then hands
 * off to setStatus, which applies the status overlay through setCoverStatus and chooses the action
 * button from hasHelpCut and bargainStatus. Button clicks and the countdown's end call back into
 * the host only when the context is a HelpBargainActivity. setNewData swaps the bean and rebinds,
 * while the countdown baseline and the explain toggle live on the adapter and persist across
 * rebinds.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HelpBargainGoodsItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.bargain.HelpBargainActivity;
import net.elrotia.shop.view.ActivityShareDialogFragment;
import com.elrotia.widgets.counttime.CountdownView;
import net.elrotia.shop.view.CoverImageView;

public class HelpBargainResultHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Serves both for resources and as the host: the button and countdown callbacks act only when
	 * it is a HelpBargainActivity, and shareToInvite casts it to BaseActivity.
	 */
	private Context context;
	private HelpBargainGoodsItemBean helpBargainGoodsItemBean;
	/**
	 * Arrow icons for the explain toggle. Their bounds are fixed once in the constructor.
	 */
	private Drawable                 downDrawable;
	private Drawable                 upDrawable;
	private LayoutHelper             mHelper;
	/**
	 * Toggle state for the explain text. It lives on the adapter, so it survives rebinds, and only
	 * the click listener changes the text's visibility.
	 */
	private boolean isShowExplainInfo = false;
	/**
	 * Countdown baseline: the last bargainCountdown seen, in seconds, and the elapsedRealtime when
	 * it was first bound. A start time of zero means no countdown has begun yet.
	 */
	private long countdownBase, countdownStartTime;

	private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

		public TextView    tvPrice, tvGoodsName;
		public ImageView   ivPic;
		public TextView    tvExplainStatus;
		public TextView    tvExplain;
		public Button      btBargain;
		public ProgressBar pbCount;
		public TextView    tvBargaind;
		public TextView    tvRemaining;
		public CoverImageView civ;//遮罩
		public CountdownView countdownView;
		public LinearLayout llCountdownView;
		public TextView tvAlreadyBargain;

		public ImageView ivOriginUserHead;
		public TextView  tvUserInviteInfo;
		public TextView  tvExpired;

		public RecyclerViewItemHolder(View itemView) {
			super(itemView);
			tvPrice = itemView.findViewById(R.id.tv_goodsPrice);
			tvGoodsName = itemView.findViewById(R.id.tv_goodsName);
			ivPic = itemView.findViewById(R.id.iv_goods_pic);
			tvExplainStatus = itemView.findViewById(R.id.tv_explanin_status);
			tvExplain = itemView.findViewById(R.id.tv_explain);
			btBargain = itemView.findViewById(R.id.btn_bargainstatus);
			pbCount = itemView.findViewById(R.id.pb_count);
			tvBargaind = itemView.findViewById(R.id.tv_bargained);
			tvRemaining = itemView.findViewById(R.id.tv_remaining);
			civ = itemView.findViewById(R.id.civ);
			countdownView = itemView.findViewById(R.id.countdownView);
			llCountdownView = itemView.findViewById(R.id.ll_countdownview);
			tvAlreadyBargain = itemView.findViewById(R.id.tv_already_bargain);

			ivOriginUserHead = itemView.findViewById(R.id.ivOriginUserHead);
			tvUserInviteInfo = itemView.findViewById(R.id.tvUserInviteInfo);
			tvExpired = itemView.findViewById(R.id.tvExpired);

		}
	}

	public HelpBargainResultHeadAdapter(Context context, HelpBargainGoodsItemBean helpBargainGoodsItemBean,
	                                    LayoutHelper mHelper) {
		this.helpBargainGoodsItemBean = helpBargainGoodsItemBean;
		this.mHelper = mHelper;
		this.context = context;
		downDrawable = context.getResources().getDrawable(R.drawable.ic_goods_filter_more_down);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here to the
		// minimum size. Without them the arrow would have no size to draw at.
		downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
		upDrawable = context.getResources().getDrawable(R.drawable.ic_goods_filter_more_up);
		upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mHelper;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helpbargainresult_head,
				parent, false);
		return new RecyclerViewItemHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates RecyclerViewItemHolder.
		final RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
		if (helpBargainGoodsItemBean != null) {
			StringBuffer sb = new StringBuffer();
			// The title gets a trailing space only when present, so title A and contents B give "A
			// B", and an empty title gives just "B".
			String title = TextUtils.isEmpty(helpBargainGoodsItemBean.shareTitle) ? "" :
					helpBargainGoodsItemBean.shareTitle + " ";
			String desc = TextUtils.isEmpty(helpBargainGoodsItemBean.shareContents) ? "" :
					helpBargainGoodsItemBean.shareContents;

			sb.append(title).append(desc);
			recyclerViewItemHolder.tvUserInviteInfo.setText(sb);

			// With no logo, the view keeps whatever image it already shows.
			if (!TextUtils.isEmpty(helpBargainGoodsItemBean.userLogo))
				ImageManager.load(context, helpBargainGoodsItemBean.userLogo, new MyGlideRoundImageTarget(recyclerViewItemHolder.ivOriginUserHead), R.drawable.ic_userhead_active);

			if (!TextUtils.isEmpty(helpBargainGoodsItemBean.goodsName)) {
				recyclerViewItemHolder.tvGoodsName.setText(helpBargainGoodsItemBean.goodsName);
			}
			recyclerViewItemHolder.tvPrice.setText(KiliUtils.formatPrice2(helpBargainGoodsItemBean.goodsPrice));
			ImageManager.load(context, helpBargainGoodsItemBean.goodsListImg, recyclerViewItemHolder.ivPic);
			// Html.fromHtml colors only the amount and leaves the label plain.
			recyclerViewItemHolder.tvBargaind.setText(Html.fromHtml("Bargained "
					+ KiliUtils.getCurrencySign() + "<font color='#44BB63'>"
					+ KiliUtils.formatPriceWithDecimal(helpBargainGoodsItemBean.hasCutTotalAmount) + "</font>"));
			// Progress is the percentage already cut: price 50 and cut 12.5 give 25, with 37.5
			// remaining. If either string fails to parse, the exception is printed and the
			// remaining text and progress bar keep their earlier values.
			try {
				Double max = Double.parseDouble(helpBargainGoodsItemBean.goodsPrice);
				Double current = Double.parseDouble(helpBargainGoodsItemBean.hasCutTotalAmount);
				int progress = (int) ((current / max) * 100);
				final Double re = max - current;
				recyclerViewItemHolder.tvRemaining.setText(
						Html.fromHtml("Remaining " + KiliUtils.getCurrencySign() + "<font color='#FFAA00'>"
								+ KiliUtils.formatPriceWithDecimal("" + re) + "</font>"));
				recyclerViewItemHolder.pbCount.setProgress(progress);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The listener is reattached on every bind. It flips the explain text between gone and
			// visible, swaps the arrow, then updates the flag to match.
			recyclerViewItemHolder.tvExplainStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isShowExplainInfo) {
						recyclerViewItemHolder.tvExplain.setVisibility(View.GONE);
						recyclerViewItemHolder.tvExplainStatus.setCompoundDrawables(null, null, downDrawable, null);
					} else {
						recyclerViewItemHolder.tvExplain.setVisibility(View.VISIBLE);
						recyclerViewItemHolder.tvExplainStatus.setCompoundDrawables(null, null, upDrawable, null);
					}
					isShowExplainInfo = !isShowExplainInfo;
					// Reports the click to Sensors Data analytics.
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});

			setStatus(recyclerViewItemHolder, helpBargainGoodsItemBean);

		}
	}

	/**
	 * The defaults come first so that a rebind of the same holder starts from a visible button and
	 * a hidden countdown. The overlay is applied before the branch that picks the button, and only
	 * one of the three branches runs.
	 */
	public void setStatus(final RecyclerViewItemHolder holder, final HelpBargainGoodsItemBean itemBean) {
		//默认
		holder.llCountdownView.setVisibility(View.GONE);
		holder.btBargain.setVisibility(View.VISIBLE);

		//截团状态处理
		setCoverStatus(holder, itemBean.bargainStatus);

		//进行中,没有帮过砍 ----> 显示帮砍按钮
		if (itemBean.hasHelpCut == 0 && itemBean.bargainStatus == 1) {
			//帮砍按钮
			holder.btBargain.setText("Help Friend Bargain");
			// Each branch sets its own listener, replacing whatever a previous bind attached.
			holder.btBargain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (context instanceof HelpBargainActivity) {
						((HelpBargainActivity) context).getNet_helpBargain();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});

			//倒计时设置
			if (itemBean.bargainCountdown > 0) {
				// The countdown shows only while the bargain is open, the user has not helped and
				// seconds remain.
				holder.llCountdownView.setVisibility(View.VISIBLE);
				// bargainCountdown is in seconds and start() takes milliseconds, so 90 becomes
				// 90000 on the first bind; a later rebind starts from what is left of it.
				long now = SystemClock.elapsedRealtime();
				// The baseline resets on first use or when a different countdown arrives, and an
				// equal value keeps the old start time. For 90 seconds rebound 30 seconds later,
				// start gets 90000 - 30000 = 60000. Math.max keeps the value from dropping below
				// zero once the time has passed.
				if (countdownStartTime == 0 || countdownBase != itemBean.bargainCountdown) {
					countdownBase = itemBean.bargainCountdown;
					countdownStartTime = now;
				}
				holder.countdownView.start(Math.max(0, countdownBase * 1000 - (now - countdownStartTime))); // Millisecond
				// When the timer runs out, getNet_goodsInfo is called on the host activity. With
				// any other context nothing happens.
				holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
					@Override
					public void onEnd(CountdownView cv) {
						if (context instanceof HelpBargainActivity) {
							((HelpBargainActivity) context).getNet_goodsInfo();
						}
					}
				});
			}

		} else if (itemBean.hasHelpCut != 0) {//帮砍过别人  ----> 显示“你已经帮好友砍价XX”,显示发起我的砍价按钮
			// Shows the amount this user cut, taken from cutPrice, in the highlight color.
			holder.tvAlreadyBargain.setVisibility(View.VISIBLE);
			holder.tvAlreadyBargain.setText(Html.fromHtml("You've already bargained " + "<font color='#44BB63'>" +
					KiliUtils.getCurrencySign() + KiliUtils.formatPriceWithDecimal(itemBean.cutPrice) + "</font>"));//砍掉金额
			//成为被砍者
			holder.btBargain.setText("Initiate My Bargain");
			// Navigation is handed to PageControl.toBargainActivity with the adapter's context.
			holder.btBargain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PageControl.toBargainActivity(context);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});

		} else {//未帮别人砍,砍价已过期 ----> button 不可见
			// Reached only when the user has not helped and the status is anything other than 1.
			if (3 == itemBean.bargainStatus || 8 == itemBean.bargainStatus) {
				//已售完,已过期
				holder.btBargain.setVisibility(View.GONE);
			} else {
				holder.btBargain.setText(R.string.text_bargain_sharefriends);
				holder.btBargain.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (context instanceof HelpBargainActivity) {
							// The share link is adjustUrl with shareCode appended directly, with
							// no separator.
							shareToInvite(itemBean.adjustUrl + itemBean.shareCode, itemBean);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});
			}
		}

	}

	/**
	 * Builds a bargain share dialog from the formatted goods title, a fixed share text, the image,
	 * the link and actId, then shows it under the tag "share". A failed BaseActivity cast or any
	 * other exception is printed, and then no dialog appears.
	 */
	private void shareToInvite(String shareUrl, HelpBargainGoodsItemBean info) {
		try {
			BaseActivity activity = (BaseActivity) context;
			ActivityShareDialogFragment fragment = ActivityShareDialogFragment.newBargainInstance(KiliUtils.formatTitle(info.goodsName),
					context.getResources().getString(R.string.text_bargain_helpbargain),
					info.goodsListImg, shareUrl, info.actId, info.goodsName);
			fragment.setData(info.goodsId);
			fragment.show(activity.getSupportFragmentManager(), "share");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cases 4 and 5 change only tvExpired and leave civ's visibility as it was. Case 2 labels the
	 * cover Completed while tvExpired reads Pending Payment. Statuses 0, 1 and unknown codes only
	 * hide civ.
	 */
	public void setCoverStatus(RecyclerViewItemHolder holder, int bargainStatus) {
		// 1 --> can help bargain
		// 2 --> pending payment
		// 3 --> expired
		// 4 --> pending dispatch
		// 5 --> in transit
		// 6 --> completed
		// 8 --> sold out
		switch (bargainStatus) {
			case 0:
				holder.civ.setVisibility(View.GONE);
				break;
			case 1:
				holder.civ.setVisibility(View.GONE);
				break;
			case 2://waiting to pay
				holder.civ.setText("Completed");
				holder.civ.setVisibility(View.VISIBLE);
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("Pending Payment");
				break;
			case 3:
				holder.civ.setText("Expired");
				holder.civ.setVisibility(View.VISIBLE);
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("Expired");
				break;
			case 4:
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("Pending Dispatch");
				break;
			case 5:
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("In Transit");
				break;
			case 6:
				holder.civ.setText("Finish");
				holder.civ.setVisibility(View.VISIBLE);
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("Completed");
				break;
			case 8:
				holder.civ.setText("Sold out");
				holder.civ.setVisibility(View.VISIBLE);
				holder.tvExpired.setVisibility(View.VISIBLE);
				holder.tvExpired.setText("Expired");
				break;
			default:
				holder.civ.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Replaces the bean and rebinds the header. A null bean removes the row, because getItemCount
	 * then returns 0.
	 */
	public void setNewData(HelpBargainGoodsItemBean bean) {
		helpBargainGoodsItemBean = bean;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The adapter shows at most one row.
		return helpBargainGoodsItemBean == null ? 0 : 1;
	}
}
