/*
 * A container that keeps a menu, its first child, sized to the screen width minus 60 dp and laid
 * out just past the right edge, and reveals it by scrolling its own content. Drags that move more
 * sideways than up or down are intercepted and become scroll steps clamped between 0 and the
 * screen width, and on release the view either snaps open or calls close. open, close and toggle
 * go through switchMenu, which starts a Scroller that computeScroll drives frame by frame. Once
 * the scroller is idle, visibility follows isLeftShow, so a closed menu leaves the view GONE. Only
 * the first child is measured and laid out.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SystemHelper;

public class SlidingView extends ViewGroup {
	private static final String TAG = "SlidingMenu";
	private View mContentView;
	private View mLeftView;
	/**
	 * Holds the last touch position, updated on every move, so each move applies only the step
	 * since the previous event.
	 */
	private float mDownX;
	private float mDownY;
	private Scroller mScroller;
	/**
	 * Menu width in px, fixed in onFinishInflate and used as the exact width in onMeasure.
	 */
	private int mLeftWidth;
	/**
	 * Set by switchMenu, and read by computeScroll to pick VISIBLE or GONE. setIsLeftShow changes
	 * it without any animation.
	 */
	private boolean isLeftShow = false;

	public boolean isLeftShow() {
		return isLeftShow;
	}

	public void setIsLeftShow(boolean isLeftShow) {
		this.isLeftShow = isLeftShow;
	}

	public SlidingView(Context context) {
		this(context,null);
	}

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	/**
	 * 加载完毕时
	 */
	@Override
	protected void onFinishInflate() {
		// At least one child must be inflated, or this dereference fails.
		mLeftView = this.getChildAt(0);
		mLeftView.setLayoutParams(new LayoutParams(SystemHelper.getScreenWidth(getContext())-KiliUtils.dip2px(getContext(),60),
				LayoutParams.MATCH_PARENT));
		ViewGroup.LayoutParams params = mLeftView.getLayoutParams();
		// Read back so onMeasure uses the same px value. For example, a 1080 px screen at 3x
		// density gives 1080 - 180 = 900.
		mLeftWidth = params.width;
	}

	/**
	 * 测量自己孩子 的大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 测量第一个模式，因为命令父节点形成宽和高，每一个孩子可以设置自己的要求对宽和高的EXACTLY
		 * AT_MOST UNSPECIFIED 三种状态
		 * makeMeasureSpec(宽度，模式)
		 */
		int leftWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mLeftWidth , MeasureSpec.EXACTLY);

		// Only the menu is measured, with exactly mLeftWidth. The view itself takes the full sizes
		// it was offered.
		mLeftView.measure(leftWidthMeasureSpec, heightMeasureSpec);
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * 摆放自己孩子的位置
	 * @param changed 当前控件的大小和位置是否发生了改变
	 * @param l 当前控件相对于其父控件的左边的位置
	 * @param t 当前控件相对于其父控件的顶边的位置
	 * @param r 当前控件相对于其父控件的右边的位置
	 * @param b 当前控件相对于其父控件的底边的位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = mLeftView.getMeasuredWidth();
		int height = mLeftView.getMeasuredHeight();
		Log.d(TAG, "width : "+width);
		Log.d(TAG, "height : "+height);
		// the menu starts just off the right edge of the screen
		mLeftView.layout(SystemHelper.getScreenWidth(getContext()), 0, SystemHelper.getScreenWidth(getContext())+ width, height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		/*
		 * 拦截的时机
		 * ACTION_DOWN 没有拦截 ACTION_MOVE 拦截
		 */

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			float moveX = ev.getX();
			float moveY = ev.getY();
			float absX = Math.abs(moveX - mDownX);
			float absY = Math.abs(moveY - mDownY);
			// For example, a down at (100,200) then a move to (140,210) gives absX 40 > absY 10,
			// so the gesture is taken from the children.
			if (absX > absY) {
				return true;
			}

			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			float moveX = event.getX();
			float moveY = event.getY();

			// Adding 0.5 before the int cast rounds the step. For example, a move of 29.6 px gives
			// 30.
			int diffX = (int) (moveX - mDownX + 0.5f);

			// This is the scroll offset the move would produce. For example, scrollX 100 with the
			// finger 30 px left gives diffX -30 and distanceX 130, so scrollBy(30) moves to 130.
			int distanceX = getScrollX() - diffX;

			if (distanceX > 0) { // 向左移动 右边
				if (distanceX > SystemHelper.getScreenWidth(getContext())) {
					scrollTo(SystemHelper.getScreenWidth(getContext()), 0);
				} else {
					scrollBy(-diffX, 0);
				}
			} else if (distanceX < 0) {
				scrollTo(0, 0);
			} else {
				scrollBy(-diffX, 0);
			}

			mDownX = moveX;
			mDownY = moveY;

			break;

		case MotionEvent.ACTION_UP:

			/*
			 * 判断是否到达指定目标，左边或右边。
			 */
			int width = mLeftView.getMeasuredWidth();
			int currentX = getScrollX();

			float middile = (width / 5)*2f;
			// The threshold uses integer width / 5, times 2. With width 900 it is 360, so on a
			// 1080 px screen scrollX 800 leaves 280 < 360 and the menu snaps open.
			if (SystemHelper.getScreenWidth(getContext()) - currentX < middile) {
				setVisibility(View.VISIBLE);

				int startX = SystemHelper.getScreenWidth(getContext()) - currentX;

				startX = startX + SystemHelper.getScreenWidth(getContext())-mLeftView.getMeasuredWidth();
				int startY = 0;
				int endX = SystemHelper.getScreenWidth(getContext()) - mLeftView.getMeasuredWidth();
				int endY = 0;
				int dx = endX - startX;
				int dy = endY - startY;
				int duration = Math.abs(dx) * 10;
				int scrollX = SystemHelper.getScreenWidth(getContext()) - currentX;
				// Jumps straight to scrollX equal to the screen width, with no animation.
				scrollBy(scrollX, 0);

			} else {
				// Any release farther from open than the threshold animates closed.
				close();
			}
			break;
		}

		return true;

	}

	private void switchMenu(boolean isOpenLeftMenu) {
		LogUtils.e("switchMenu");

		setVisibility(View.VISIBLE);
		isLeftShow = isOpenLeftMenu;
		int width = mLeftView.getMeasuredWidth();
		int currentX = getScrollX();

		if (!isOpenLeftMenu) {
			int startX = currentX;
			int startY = 0;
			// Closing ends at minus the screen width less the menu width. For example, 1080 - 900
			// gives -180.
			int endX = -(SystemHelper.getScreenWidth(getContext()) - mLeftView.getMeasuredWidth());
			int endY = 0;
			int dx = endX - startX;
			int dy = endY - startY;

			int duration = Math.abs(dx) * 10;
			// Duration is 10 ms per px, capped at 600. For example, dx 1080 would be 10800 ms but
			// becomes 600.
			if (duration >= 600) {
				duration = 600;
			}
			// startScroll only records the motion. The invalidate below triggers computeScroll,
			// which applies it.
			mScroller.startScroll(startX, startY, dx, dy, duration);

		} else {

			// Opening always animates from 0, whatever the current scroll.
			int startX = 0;
			int startY = 0;
			int endX = SystemHelper.getScreenWidth(getContext());
			int endY = 0;
			int dx = endX - startX;
			int dy = endY - startY;

			int duration = Math.abs(dx) * 10;

			if (duration >= 600) {
				duration = 600;
			}
			mScroller.startScroll(startX, startY, dx, dy, duration);

		}
		invalidate();
	}

	@Override
	public void computeScroll() {

		if (mScroller.computeScrollOffset()) {//计算动画相关参数
			// Invalidating again requests the next frame until the scroller reports that it is
			// done.
			scrollTo(mScroller.getCurrX(), 0);
			invalidate();
		} else {
			// computeScroll also runs on draw passes while the scroller is idle, so visibility
			// keeps tracking isLeftShow.
			if(isLeftShow){
				setVisibility(View.VISIBLE);
			}else{
				setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 直接打开菜单
	 */
	public void toggle() {
		switchMenu(true);
	}

	public void close() {
		switchMenu(false);
	}

	/**
	 * Same effect as toggle: both always open.
	 */
	public void open() {
		switchMenu(true);
	}
}
