/*
 * Banner asking the user to turn on push notifications, configured by two XML attributes. bindKey
 * is the preference key that stores when the banner was last closed, and its "notify_" suffix is
 * also used as the tracking name. bindValue replaces the description text. reCheck shows the
 * banner only when notifications are off, bindKey is set, and more than 7 whole days have passed
 * since the last close. reCheck runs once at construction, and the host can call it again after
 * the user returns from settings.
 */
package net.elrotia.shop.view.notifynotice;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.track.KiliTracker;

/**
 * 消息通知开启视图
 */
public class NotifyNoticeView extends RelativeLayout {
	private Context mContext;
	private View rootView;

	private ImageView ivClose;
	private TextView tvOpen;
	private TextView tvDes;
	private boolean isOpenPush = false; // 是否开启消息推送
	private String bindKey = ""; // 存储足迹，用来存储时间
	private String bindValue = "";
	private final int intervalDays = 7; // 间隔时间7天显示出来

	/**
	 * Only XML-inflation constructors exist, because the banner needs its styleable attributes.
	 */
	public NotifyNoticeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifyNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.notifyInfoView);
		if (typedArray != null) {
			// Indices 0 and 1 follow the order of R.styleable.notifyInfoView. A missing attribute
			// yields null, which TextUtils.isEmpty treats as empty.
			bindKey = typedArray.getString(0);
			bindValue = typedArray.getString(1);
			typedArray.recycle();
		}
		mContext = context;
		initView();

	}

	private void initView() {
		// Because it is inflated without a parent, the root's layout_ attributes are ignored and
		// addView applies default params.
		rootView = LayoutInflater.from(mContext).inflate(R.layout.view_notify_notice, null);
		ivClose = rootView.findViewById(R.id.ivClose);
		tvOpen = rootView.findViewById(R.id.tvOpen);
		tvDes = rootView.findViewById(R.id.tvDes);
		this.addView(rootView);
		initData();
	}

	/**
	 * 不显示
	 */
	public void hiddenDefault() {
		// Only the inner content is hidden. This RelativeLayout stays in the hierarchy.
		rootView.setVisibility(View.GONE);
	}

	/**
	 * 是否显示，进来检测显示与隐藏
	 */
	public void reCheck() {
		isOpenPush = isOpenNotifycation();
		if (isOpenPush) {
			rootView.setVisibility(View.GONE);
		} else {
			// With no bindKey, the banner never shows, since there is nowhere to store the close
			// time.
			if (!TextUtils.isEmpty(bindKey) && isOutdays()) {
				rootView.setVisibility(View.VISIBLE);
				try {
					// 统计曝光
					String className = getResources().getResourceEntryName(getId());
					KiliTracker.getInstance().trackNotifyEvent("show", className + "");
				} catch (Exception e) {
					LogUtils.e(e.toString());
				}
			} else {
				rootView.setVisibility(View.GONE);
			}

		}
	}

	private void initData() {
		reCheck();
		if (!TextUtils.isEmpty(bindValue)) {
			tvDes.setText(bindValue);
		}
		tvOpen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				track("open now");
				NotificationUtil.gotoSet(mContext);
				// Here the banner hides without saving a time, so a later reCheck shows it again
				// if notifications are still off.
				rootView.setVisibility(View.GONE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				track("close");
				// 保存当前时间戳
				if (!TextUtils.isEmpty(bindKey)) {
					SpUtil.setLong(mContext, bindKey, System.currentTimeMillis());
					rootView.setVisibility(View.GONE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void track(String event) {
		// For example, bindKey "notify_order" is tracked as "order". Keys without "notify_" send
		// no event.
		if (!TextUtils.isEmpty(bindKey) && bindKey.contains("notify_")) {
			String param = bindKey.replace("notify_", "");
			KiliTracker.getInstance().trackNotifyEvent(event, param);
		}
	}

	private boolean isOutdays() {
		// A default of 0 means a banner that was never closed counts as far out of date, so it
		// shows.
		long oldtime = SpUtil.getLong(mContext, bindKey, 0);
		long nowtime = System.currentTimeMillis();
		long interval = 1000 * 60 * 60 * 24;
		// Integer division drops partial days. A close 7.9 days ago gives 7, which is not greater
		// than 7, so the banner stays hidden until 8 full days have passed.
		long intervaltime = (nowtime - oldtime) / interval;
		if (intervaltime > intervalDays) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isOpenNotifycation() {
		boolean isOpen = true;
		// Below API 19, notifications are assumed enabled, so the banner never appears.
		if (Build.VERSION.SDK_INT >= 19) {
			isOpen = NotificationUtil.isNotificationEnabled(mContext);
		}
		return isOpen;
	}
}
