/*
 * Feeds an XListView with article rows, or with a single "no data" row when the list is null or
 * empty. Each article row shows author, cover, title, counts, follow state and like state. Its
 * follow, unfollow, like and share controls call operation, which sends a GET request and runs the
 * given OperationListener only when the server reports success. Follow state is kept per author in
 * followUserIdMap, which setDatas fills and the success callbacks update, so all rows of one
 * author switch together after notifyDataSetChanged. The context is cast to BaseActivity for the
 * progress dialog, so it must be such an activity.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Article;
import net.elrotia.shop.bean.ResponseStatus;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.CircleImageView;
import net.elrotia.shop.view.ShareDialogFragment;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;
import okhttp3.Request;

public class ArticleAdapter extends BaseAdapter {
	/**
	 * View type codes returned by getItemViewType; ListView needs them inside 0 to
	 * getViewTypeCount() - 1, which these two values are.
	 */
	public static final int TYPE_EMPTY = 0x000000;
	public static final int TYPE_ITEM = 0x000001;
	//关注
	public static final int OPERATION_FOLLOW = 0X00000;
	//取消关注
	public static final int OPERATION_UNFOLLOW = 0X00001;
	//点赞
	public static final int OPERATION_FAV = 0X00002;
	//取消点赞
	public static final int OPERATION_UNFAV = 0X00003;

	private FragmentManager fragmentManager;
	private Context mContext;
	private XListView mListView;
	private LayoutInflater inflater;
	private List<Article> datas;
	/**
	 * Author ids added after a successful follow and removed after a successful unfollow.
	 */
	private HashSet<String> followUser;
	/**
	 * Maps author id to followed flag. Rows read follow state from here rather than from
	 * Article.is_followed, so every row by the same author shows the same button.
	 */
	private HashMap<String, Boolean> followUserIdMap;

	public ArticleAdapter(Context context, FragmentManager fm, XListView xListView) {
		this.mContext = context;
		this.fragmentManager = fm;
		this.mListView = xListView;
		this.inflater = LayoutInflater.from(mContext);
		this.followUser = new HashSet<>();
		this.followUserIdMap = new HashMap<>();
	}

	@Override
	public int getCount() {
		// An empty or null list still counts as one row so the empty view can be drawn; for
		// example null gives 1 and three articles give 3.
		return datas == null || datas.size() == 0 ? 1 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Article> getDatas() {
		return datas;
	}

	/**
	 * Keeps the list by reference and records each author's follow flag. Entries are overwritten
	 * but never cleared, so authors from earlier lists stay in the map. When two articles of one
	 * author disagree, the later one wins. No redraw is triggered here; the caller must notify the
	 * adapter.
	 */
	public void setDatas(List<Article> data) {
		this.datas = data;
		if (datas != null) {
			for (Article article : datas) {
				if (article.is_followed == 1) {
					followUserIdMap.put(article.author_id, true);
				} else {
					followUserIdMap.put(article.author_id, false);
				}
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends only on whether the list has content, so every position gets the same
		// type.
		return datas == null || datas.size() == 0 ? TYPE_EMPTY : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		EmptyHolder emptyHolder = null;
		int type = this.getItemViewType(position);
		switch (type) {
			case TYPE_EMPTY:
				if (convertView == null) {
					emptyHolder = new EmptyHolder();
					convertView = inflater.inflate(R.layout.item_empty, null);
					emptyHolder.tv_empty = (TextView) convertView.findViewById(R.id.tv_empty);
					convertView.setTag(emptyHolder);
				} else {
					emptyHolder = (EmptyHolder) convertView.getTag();
				}
				emptyHolder.tv_empty.setText("no data");
				break;
			case TYPE_ITEM:
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.item_article, null);
					holder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
					holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
					holder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
					holder.tv_unfollow = (TextView) convertView.findViewById(R.id.tv_unfollow);
					holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
					holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
					holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
					holder.tv_watch_count = (TextView) convertView.findViewById(R.id.tv_watch_count);
					holder.tv_fav_count = (TextView) convertView.findViewById(R.id.tv_fav_count);
					holder.ll_fav = (LinearLayout) convertView.findViewById(R.id.ll_fav);
					holder.iv_zan_status = (ImageView) convertView.findViewById(R.id.iv_zan_status);
					holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// The like callback reaches this row's views through this holder rather than
				// through a fresh lookup.
				final ViewHolder finalHolder = holder;
				final Article data = datas.get(position);
				ImageManager.load(mContext, data.author_avatar, holder.iv_avatar);
				holder.tv_name.setText(formatName(data.author_name));
				if (data.share_img != null && data.share_img.size() > 0) {
					ImageManager.load(mContext, data.share_img.get(0).share_img_url, R.drawable.ic_goods_default, holder.iv_cover);
				} else {
					holder.iv_cover.setImageResource(R.drawable.ic_goods_default);
				}
				holder.tv_title.setText(data.share_title);
				holder.tv_desc.setText(data.share_content);
				holder.tv_watch_count.setText(data.click_count);

				// A followed author shows only the unfollow button; otherwise only the follow
				// button is shown.
				if (followUserIdMap.get(data.author_id)) {
					holder.tv_unfollow.setVisibility(View.VISIBLE);
					holder.tv_follow.setVisibility(View.GONE);
				} else {
					holder.tv_unfollow.setVisibility(View.GONE);
					holder.tv_follow.setVisibility(View.VISIBLE);
				}

				// An is_collection value other than 0 or 1 sets no background, so a recycled row
				// keeps the icon it last had.
				if (data.is_collection == 1) {
					holder.iv_zan_status.setBackgroundResource(R.drawable.ic_zaned);
				} else if (data.is_collection == 0) {
					holder.iv_zan_status.setBackgroundResource(R.drawable.ic_zan);
				}
				holder.tv_fav_count.setText("" + data.collection_count);

				final ViewGroup finalParent = parent;
				// Listeners are set again on every bind so that they capture the article and
				// position now shown in this recycled row.
				holder.tv_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String coverImg = null;
						if (data.share_img != null && data.share_img.size() > 0) {
							coverImg = data.share_img.get(0).share_img_url;
						}
						// The share id is appended after the path, so a share_id of 42 ends the
						// URL with "share_id=42".
						String url = KiliUtils.getWholeUrlNew("/lifestyle/share?share_id=") + data.share_id;
						ShareDialogFragment shareFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(data.share_title), finalParent.getResources().getString(R.string.text_amazing_product), coverImg, url);
						shareFragment.show(fragmentManager, "share");
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				holder.tv_follow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// When KiliUtils.checkLogin returns false, the click is only tracked and
						// no request is sent.
						if (!KiliUtils.checkLogin(mContext)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						operation(OPERATION_FOLLOW, data.author_id, new OperationListener() {
							@Override
							public void onSuccess() {
								// Updates the set, the article and the map, then redraws the whole
								// list so that every row by this author swaps to the unfollow
								// button.
								followUser.add(data.author_id);
								datas.get(position).is_followed = 1;
								followUserIdMap.put(data.author_id, true);
								notifyDataSetChanged();
								ToastUtil.toast(mContext.getString(R.string.text_successful));
							}
						});
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				holder.tv_unfollow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!KiliUtils.checkLogin(mContext)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						operation(OPERATION_UNFOLLOW, data.author_id, new OperationListener() {
							@Override
							public void onSuccess() {
								followUser.remove(data.author_id);
								datas.get(position).is_followed = 0;
								followUserIdMap.put(data.author_id, false);
								notifyDataSetChanged();
								ToastUtil.toast(mContext.getString(R.string.text_successful));
							}
						});
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				holder.ll_fav.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!KiliUtils.checkLogin(mContext)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							return;
						}
						// operType stays -1 when is_collection is neither 0 nor 1, and operation
						// then returns without sending anything.
						int operType = -1;
						if (data.is_collection == 1) {
							operType = OPERATION_UNFAV;
						} else if (data.is_collection == 0) {
							operType = OPERATION_FAV;
						}
						operation(operType, data.share_id, new OperationListener() {
							@Override
							public void onSuccess() {
								// The direction is read from the article when the response
								// arrives. For example a liked article (1) with count 10 becomes 0
								// and 9, and the icon and count on this holder are set directly
								// without a list redraw.
								if (data.is_collection == 1) {
									finalHolder.iv_zan_status.setBackgroundResource(R.drawable.ic_zan);
									datas.get(position).is_collection = 0;
									datas.get(position).collection_count = datas.get(position).collection_count - 1;
									finalHolder.tv_fav_count.setText("" + datas.get(position).collection_count);
									ToastUtil.toast(mContext.getString(R.string.text_successful));
								} else {
									finalHolder.iv_zan_status.setBackgroundResource(R.drawable.ic_zaned);
									datas.get(position).is_collection = 1;
									datas.get(position).collection_count = datas.get(position).collection_count + 1;
									finalHolder.tv_fav_count.setText("" + datas.get(position).collection_count);
									ToastUtil.toast(mContext.getString(R.string.text_successful));
								}
							}
						});
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				break;
			default:
				break;
		}
		return convertView;
	}

	/**
	 * Empty names and names of seven characters or fewer become an empty string; longer ones keep
	 * the first seven characters, so "Alexandra" becomes "Alexand***".
	 */
	private String formatName(String name) {
		if (KiliUtils.isEmpty(name) || name.length() <= 7) {
			return "";
		}
		return name.substring(0, 7) + "***";
	}

	public interface OperationListener {
		void onSuccess();
	}

	/**
	 * Every request carries the login key. Follow and unfollow add followed_member_id, while like
	 * and unlike add share_id, each taken from id.
	 */
	private void operation(int operType, String id, OperationListener operationListener) {
		String url = null;
		HashMap<String, String> params = new HashMap<>();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		switch (operType) {
			case OPERATION_FOLLOW:
				url = Constant.URL_USER_FOLLOW;
				params.put("followed_member_id", id);
				break;
			case OPERATION_UNFOLLOW:
				url = Constant.URL_USER_UNFOLLOW;
				params.put("followed_member_id", id);
				break;
			case OPERATION_FAV:
				url = Constant.URL_ARTICLE_FAV;
				params.put("share_id", id);
				break;
			case OPERATION_UNFAV:
				url = Constant.URL_ARTICLE_UNFAV;
				params.put("share_id", id);
				break;
		}
		// An unknown code returns before the dialog is shown, so there is no dialog left to
		// cancel.
		if (url == null) {
			return;
		}
		((BaseActivity) mContext).setWeixinCancelable(true);
		((BaseActivity) mContext).weixinDialogInit(mContext.getString(R.string.wx_dialog_process));
		// The dialog is cancelled on both error and response, so it closes whatever the outcome.
		OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				((BaseActivity) mContext).cancelWeiXinDialog();
			}

			@Override
			public void onResponse(ResponseResult response) {
				((BaseActivity) mContext).cancelWeiXinDialog();
				try {
					// A server error is shown as a toast. Otherwise datas is parsed as a
					// ResponseStatus, and the listener runs only if isSuccess is true. Exceptions
					// from parsing are printed and swallowed, giving neither a toast nor a
					// callback.
					if (response.hasError()) {
						ToastUtil.toast(response.error);
					} else {
						ResponseStatus status = new Gson().fromJson(response.datas, ResponseStatus.class);
						if (status.isSuccess()) {
							if (operationListener != null) operationListener.onSuccess();
						} else {
							ToastUtil.toast(mContext.getString(R.string.text_failed));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Rebinds a single row in place when it is on screen. The child index is offset by the header
	 * count: with first visible 5, position 7 and one header, child 3 is used. Rows off screen are
	 * skipped and show the change when they are next bound.
	 */
	public void updateItem(int position) {
		int visiblePosition = mListView.getFirstVisiblePosition();
		int lastVisiblePosition = mListView.getLastVisiblePosition();
		if (position >= visiblePosition && position <= lastVisiblePosition) {
			View currentView = mListView.getChildAt(position - visiblePosition +
					mListView.getHeaderViewsCount());
			getView(position, currentView, mListView);
		}
	}

	public class ViewHolder {
		CircleImageView iv_avatar;
		ImageView iv_cover;
		ImageView iv_zan_status;
		TextView tv_share;
		TextView tv_name;
		TextView tv_time;
		TextView tv_follow;
		TextView tv_unfollow;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_watch_count;
		TextView tv_fav_count;
		LinearLayout ll_fav;
	}

	public class EmptyHolder {
		TextView tv_empty;
	}
}
