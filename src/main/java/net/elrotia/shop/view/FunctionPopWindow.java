package net.elrotia.shop.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.db.MessageDao;
import net.elrotia.shop.ui.home.SearchActivity;
import net.elrotia.shop.ui.message.MessageTabActivity;
import net.elrotia.shop.ui.mine.MessageNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.part.mine.activity.WishListActivity;

public class FunctionPopWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Activity mActivity;
    private boolean isBlack = true;
    private ShareListener mShareListener;
    private TextView tv_pop_msg_num;
    private int item;

    /**
     * This constructor leaves the listener null and item 0, so share is hidden and the black
     * layout is used.
     */
    public FunctionPopWindow(Activity activity) {
        init(activity);
    }

    public FunctionPopWindow(Activity activity, ShareListener listener) {
        super(activity);
        mShareListener = listener;
        init(activity);
    }

    public FunctionPopWindow(Activity activity, ShareListener listener, int item) {
        super(activity);
        mShareListener = listener;
        this.item = item;
        init(activity);
    }

    public FunctionPopWindow(Activity activity, ShareListener listener, int item, boolean isBlack) {
        super(activity);
        mShareListener = listener;
        this.isBlack = isBlack;
        this.item = item;
        init(activity);
    }

    private void init(Activity activity) {
        // isBlack must be set before init(), because the layout is chosen here. The constructors
        // assign it first.
        if (isBlack) {
            mMenuView = View.inflate(activity, R.layout.pop_function, null);
        } else {
            mMenuView = View.inflate(activity, R.layout.white_pop_function, null);
        }
        mActivity = activity;
        LinearLayout ll_home = (LinearLayout) mMenuView.findViewById(R.id.ll_home);
        LinearLayout ll_search = (LinearLayout) mMenuView.findViewById(R.id.ll_search);
        LinearLayout ll_message = (LinearLayout) mMenuView.findViewById(R.id.ll_message);
        LinearLayout ll_orders = (LinearLayout) mMenuView.findViewById(R.id.ll_orders);
        LinearLayout ll_share = (LinearLayout) mMenuView.findViewById(R.id.ll_share);
        LinearLayout ll_wish_list = (LinearLayout) mMenuView.findViewById(R.id.ll_wish_list);
        LinearLayout ll_account = (LinearLayout) mMenuView.findViewById(R.id.ll_account);
        tv_pop_msg_num = (TextView) mMenuView.findViewById(R.id.tv_pop_msg_num);

        // An item value of 3 hides the message entry.
        if(item==3)
            ll_message.setVisibility(View.GONE);

        ll_home.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_orders.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_wish_list.setOnClickListener(this);
        ll_account.setOnClickListener(this);
        // Without a listener there is nothing to share, so the entry is hidden.
        if (mShareListener == null)
            ll_share.setVisibility(View.GONE);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, together with a background drawable and outside-touchable, lets a tap outside
        // or the back key dismiss the popup.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        showUnReadMsgNum();
    }

    private void showUnReadMsgNum() {
        if (!KiliUtils.isLogin()) {
            tv_pop_msg_num.setVisibility(View.GONE);
        }
        // The unread count from the database decides the final badge state. More than 99 shows
        // "99+", and 0 or less hides it.
        int unReadNum = new MessageDao().getUnReadNum();
        if (unReadNum > 0) {
            tv_pop_msg_num.setVisibility(View.VISIBLE);
            if (unReadNum > 99)
                tv_pop_msg_num.setText("99+");
            else
                tv_pop_msg_num.setText(unReadNum + "");
        } else {
            tv_pop_msg_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                Intent home_intent = new Intent(mActivity, MainV3Activity.class);
                home_intent.putExtra("position", 0);
                mActivity.startActivity(home_intent);
                dismiss();
                // The current activity is finished so it does not stay under the new screen.
                mActivity.finish();
                break;
            case R.id.ll_search:
                mActivity.startActivity(new Intent(mActivity, SearchActivity.class));
                dismiss();
                mActivity.finish();
                break;
            case R.id.ll_message:
                // Entries that need login finish the current activity only when checkLogin passes.
                // Otherwise just the popup closes and the page stays.
                if (KiliUtils.checkLogin(mActivity)) {
                    boolean isOpen = SpUtil.getBoolean(mActivity, "socket_io_chat_open");
                    // The stored "socket_io_chat_open" flag picks which message screen opens.
                    Intent message_intent = new Intent(mActivity, isOpen ? MessageTabActivity.class : MessageNewActivity.class);
                    mActivity.startActivity(message_intent);
                    mActivity.finish();
                }
                dismiss();
                break;
            case R.id.ll_orders:
                if (KiliUtils.checkLogin(mActivity)) {
                    mActivity.startActivity(new Intent(mActivity, OrderListActivity.class));
                    mActivity.finish();
                }
                dismiss();
                break;
            case R.id.ll_share:
                if (mShareListener != null)
                    mShareListener.onShare();
                dismiss();
                break;
            case R.id.ll_wish_list:
                if (KiliUtils.checkLogin(mActivity)) {
                    mActivity.startActivity(new Intent(mActivity, WishListActivity.class));
                    mActivity.finish();
                }
                dismiss();
                break;
            case R.id.ll_account:
                Intent intent = new Intent(mActivity, MainV3Activity.class);
                intent.putExtra("position", 4);
                mActivity.startActivity(intent);
                dismiss();
                mActivity.finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showPopWindow(View anchor) {
        if (!isShowing()) {
            // 以下拉方式显示popwindow
            this.showAsDropDown(anchor, -anchor.getLayoutParams().width / 2, 20);
        } else {
            this.dismiss();
        }
    }

    public void showPopWindow(View anchor, int xPos) {
        if (!isShowing()) {
            // 在指定位置显示popwindow
            this.showAtLocation(anchor, xPos, 0, anchor.getLayoutParams().height * 3 / 2);
        } else {
            this.dismiss();
        }
    }

    public interface ShareListener {
        void onShare();
    }
}
