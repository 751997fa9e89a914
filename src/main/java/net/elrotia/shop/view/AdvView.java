/*
 * Builds an auto-advancing, endlessly looping image banner from a list of Adv items, sized to the
 * screen width, with one dot per item. The constructor inflates the layout and calls showViews.
 * That hides the banner for an empty list, or else calls drawHomeBanner to pad the list with
 * wrap-around copies, set the adapter and start the timer. A Handler message with what 1 moves one
 * page every 5 seconds unless isDrag is set by a drag or by the view being hidden. onPageSelected
 * snaps from the padding pages back to the real ones, and a tap on a page records an event and
 * opens a screen chosen by the Adv's type.
 */
package net.elrotia.shop.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.bean.Adv;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;

public class AdvView extends LinearLayout{
    private static final String TAG = AdvView.class.getSimpleName();
	private VerticalScrollViewPager mViewPager;
	private LinearLayout ll_dots;
	private List<Adv> rawAdvs;
    /**
     * Holds rawAdvs with its last item prepended and its first item appended, so swiping past
     * either end lands on a copy.
     */
    private ArrayList<Adv> processedAdvs = new ArrayList<Adv>();
    private Context mContext;
    private FrameLayout fl_head;
    
    private ArrayList<View> dots = new ArrayList<View>();
    /**
     * True while a finger moves or while the view is not visible. The timer keeps rescheduling but
     * skips the page change.
     */
    private boolean isDrag;
    /**
     * Each message 1 advances one page and then reschedules through startScroll, so the loop runs
     * until message 1 is removed.
     */
    private Handler imgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == 1) {
                if (!isDrag) {
                    int i = mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(i + 1);
                }
                startScroll();
            }
        }
    };

	public AdvView(Context context, List<Adv> advs) {
		super(context);
		rawAdvs = advs;
		mContext = context;
		View view_Header = View.inflate(context, R.layout.view_adv, null);
		addView(view_Header);
		mViewPager = (VerticalScrollViewPager) view_Header.findViewById(R.id.bannerViewPager);
        fl_head = (FrameLayout) view_Header.findViewById(R.id.fl_head);
        int screenWidth = SystemHelper.getScreenWidth(context);
        // Keeps the banner's aspect ratio. For example, a 1080 px wide screen gives (int)(1080 *
        // 0.49921995) = 539 px of height.
        fl_head.setLayoutParams(new LayoutParams(screenWidth, (int) (screenWidth * 0.49921995f)));
		ll_dots = (LinearLayout) view_Header.findViewById(R.id.banner_pages);
		showViews();
	}

    private void showViews() {
    	if(rawAdvs != null && rawAdvs.size() > 0){
    	    fl_head.setVisibility(View.VISIBLE);
    		drawHomeBanner();
    	}else{
    	    fl_head.setVisibility(View.GONE);
    	}
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void drawHomeBanner() {
		ll_dots.removeAllViews();
		dots.clear();
		processedAdvs.clear();
		// For example, raw [A, B, C] becomes [C, A, B, C, A]. Pages 1 to 3 are the real items, and
		// pages 0 and 4 are copies.
		processedAdvs.add(rawAdvs.get(rawAdvs.size() - 1));
		processedAdvs.addAll(rawAdvs);
		processedAdvs.add(rawAdvs.get(0));
		// Runs from 1 to size - 2, so the number of dots equals rawAdvs.size().
		for (int i = 1; i < processedAdvs.size() - 1; i++) {
			View view = View.inflate(mContext, R.layout.image_dot, null);
			dots.add(view);
		}
		for (int i = 0; i < dots.size(); i++) {
			if (i == 1) {
				dots.get(i).setBackgroundResource(R.drawable.page_now);
			}
			ll_dots.addView(dots.get(i));
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(processedAdvs);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.size(); i++) {
					// Page p lights dot p - 1. Padding page 0 gives -1, and the last page gives an
					// index past the end, so neither lights a dot until the snap below fires.
					if (i == position - 1) {
						dots.get(i).setBackgroundResource(R.drawable.page_now);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.page);
					}
				}
				if (processedAdvs.size() > 1) {
					// With [C, A, B, C, A], landing on page 0 jumps to page 3 (the real C), and
					// landing on page 4 jumps to page 1 (the real A). The 100 ms delay lets the
					// swipe settle before the jump without animation.
					if (position < 1) {// 首位之前，跳转到末尾
						final int endPos = processedAdvs.size() - 2;
						imgHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mViewPager.setCurrentItem(endPos, false);
							}
						}, 100);
					} else if (position > processedAdvs.size() - 2) { // 末位之后，跳转到首位
						imgHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mViewPager.setCurrentItem(1, false);// false:不显示跳转过程的动画
							}
						}, 100);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// A move pauses auto-advance and a lift or a cancelled gesture restarts the 5 s countdown.
		// Returning false leaves the swipe to the pager itself.
		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					isDrag = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isDrag = false;
					startScroll();
					break;
				default:
					break;
				}
				return false;
			}
		});
		mViewPager.setCurrentItem(1);
		startScroll();
	}

    /**
     * Removing any pending message 1 first keeps a single countdown running. A list of 0 or 1
     * items never schedules one, so a lone image never moves.
     */
    private void startScroll() {
        if (rawAdvs != null && rawAdvs.size() > 1) {
            imgHandler.removeMessages(1);
            imgHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }

	/**
	 * After this call imgHandler is null. It is a final teardown: any later startScroll from a
	 * touch, or any snap from onPageSelected, would throw a NullPointerException. It also does not
	 * remove snap Runnables that are already posted.
	 */
	public void cancelScroll() {
		if (imgHandler != null) {
			imgHandler.removeMessages(1);
			imgHandler = null;
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view sets isDrag, so timer ticks keep firing without turning pages, and
        // becoming visible clears it again.
        isDrag = visibility != View.VISIBLE;
	}
	

	/**
	 * ViewPager适配器
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		/**
		 * This is the same list object as processedAdvs, so clearing and refilling it in
		 * drawHomeBanner changes what getCount reports.
		 */
		private List<Adv> images;

		public ViewPagerAdapter(List<Adv> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page is inflated fresh and added to the container. The view itself is the key
			// object, which is why isViewFromObject compares identity and destroyItem removes that
			// view.
			View view = View.inflate(mContext, R.layout.adv_pager_item, null);
            ImageView ivPic = (ImageView) view.findViewById(R.id.image_large);
            Glide.with(getContext()).load(images.get(position).getImage()).centerCrop().into(ivPic);
			container.addView(view);
			ivPic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                    KiliTracker.getInstance().trackEvent(Constant_Event.HOME_BANNER, Constant_Event.Action_Type.IMAGE_BUTTON,
                            Constant_Event.Ref_Type.POSITION, (position + 1) + "");
                    // Maps a padded page back to a raw index. With three items, page 0 gives (0 -
                    // 1 + 3) % 3 = 2 (C), page 4 gives 0 (A), and page 1 gives 0.
                    Adv adv = rawAdvs.get((position - 1 + rawAdvs.size()) % rawAdvs.size());
                    String type = adv.getType();
                    String data = adv.getData();
                    // A null type throws here, and a type that matches none of the four strings
                    // does nothing.
                    if (type.equals("keyword")) {
                        // The list adds NEW_TASK itself when mContext is not an Activity.
                        GoodsListActivity.Companion.startKeywordsGoodsListActivity(mContext, data, null, null, new TrafficSourceTrackBean("homePage", "banner", data));
                    } else if (type.equals("special")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The special id and a type of html are appended to the host-adjusted
                        // special URL. NEW_TASK lets mContext start the activity even when it is
                        // not an Activity.
                        String url = KiliUtils.switchHost(Constant.URL_SPECIAL) + "&special_id=" + data + "&type=html";
                        intent.putExtra("data", url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (type.equals("goods")) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (type.equals("url")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("title", mContext.getString(R.string.text_view_detail));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
				}
			});
			return view;
		}
	}
}
