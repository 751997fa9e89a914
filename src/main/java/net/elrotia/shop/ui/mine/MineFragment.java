/*
 * Builds the account tab: a list whose header holds the profile, the order badges, the cash-reward
 * balance and the shortcut rows, and whose body shows recommended goods returned with the profile.
 * Each resume re-checks login. When logged in, loadingMyData posts the login key, fills the
 * header, caches the profile on MyShopApplication and writes several values to SpUtil. Header taps
 * go through onClick, which gates most targets on login and opens native screens or
 * WebViewActivity pages; the wallet and installment rows fetch a URL first. On the first launch a
 * chained tour guide walks up to five header items, each tip's click building the next one. A
 * daily check-in plays a pulse animation on the balance.
 */
package net.elrotia.shop.ui.mine;

import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity;

import net.elrotia.shop.part.mine.activity.SettingsActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsListAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.Integral;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.type.AddressListActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Registered as the click listener for every header row and every tour-guide image, so one switch
 * routes both normal taps and guide steps.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Pull refresh and load-more are both turned off, so the list never reloads by itself; its
     * content changes only through checkLogin and loadingMyData.
     */
    private XListView xlv_mine;
    private TextView tvMineUserName, tvMineSignUp, tvMineCashRewardsMoney;
    private MyShopApplication myApplication;
    private ImageView ivMineAvatar;
    //订单状态
    TextView tvMineOrdersInTransitNum;
    TextView tvMineOrdersPendingPaymentNum,
            tvMineOrdersFeedbackNum;    //待评价
    /**
     * Hidden when logged out and shown when logged in; tapping it opens the cash-rewards page, or
     * ends the guide while a tip is showing.
     */
    LinearLayout llMineCashRewards;

    /**
     * Holds the recommended goods. It stays empty until a logged-in profile load returns a
     * non-empty recommend list, and checkLogin reads its count to decide whether to hide the
     * recommendation block.
     */
    private GoodsListAdapter mRecommendGoodsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The older code's view of the app (MyShopApplication) for the login key, voucher price and
        // profile cache.
        myApplication = MyShopApplication.getInstance();
        // The list fills the whole fragment, while the header inflated below carries every profile
        // widget, so all widget lookups go through the header rather than this root.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        xlv_mine = (XListView) view.findViewById(R.id.xlv_mine);
        xlv_mine.setPullLoadEnable(false);
        xlv_mine.setPullRefreshEnable(false);
        mRecommendGoodsAdapter = new GoodsListAdapter(getContext());
        xlv_mine.setAdapter(mRecommendGoodsAdapter);

        // Inflated with the list as parent but not attached, so the header's layout params resolve
        // against XListView before addHeaderView takes it.
        View pview = inflater.inflate(R.layout.header_mine, xlv_mine, false);
        xlv_mine.addHeaderView(pview);
        // Must run before the guide check below, because showTourGuide anchors on tvMineSignIn,
        // which initViewID sets.
        initViewID(pview);

        // The flag lives in the "unclearable" preferences file and is written right after the
        // first tip starts, so the guide shows once per install even if the user leaves partway
        // through.
        if (!SpUtil.getBoolean(getContext(), "unclearable", "isShowedAccountMaskGuide")) {
            ViewGroup group = (ViewGroup) View.inflate(getContext(), R.layout.guide_view_mine_daily_bonus, null);
            group.findViewById(R.id.iv_guide_mine_daily_bonus).setOnClickListener(this);
            // Starts the guide chain. With isFirst true this call creates mTourGuideHandler, which
            // every later step reuses; the image in this tip view sends its click to onClick,
            // which moves on to the voucher tip.
            showTourGuide(tvMineSignIn, getString(R.string.text_guide_mine_daily_bonus), true, group, Gravity.END | Gravity.TOP);
            SpUtil.setBoolean(getContext(), "unclearable", "isShowedAccountMaskGuide", true);
        }

        return view;
    }

    /**
     * Anchors for the tour-guide tips; they serve only as playOn targets and get no click
     * listeners of their own.
     */
    private View tvMineSignIn, tvMineEarnCr, tvMineVoucher, tvMineInviteFriend;
    private RelativeLayout rlMineKiliStar;
    /**
     * Wraps the recommendation block, shown only when recommendations are present.
     */
    private LinearLayout ll_rec_mine;

    /**
     * Looks up the header widgets, makes this fragment their click listener and sets the
     * visibility of the installment and wallet rows from flags on MyShopApplication.
     */
    public void initViewID(View view) {
        ll_rec_mine = (LinearLayout) view.findViewById(R.id.ll_rec_mine);
        tvMineUserName = (TextView) view.findViewById(R.id.tv_mine_user_name);
        tvMineOrdersPendingPaymentNum = (TextView) view.findViewById(R.id.tv_mine_orders_pending_payment_num);
        tvMineOrdersFeedbackNum = (TextView) view.findViewById(R.id.tv_mine_orders_feedback_num);
        tvMineOrdersInTransitNum = (TextView) view.findViewById(R.id.tv_mine_orders_in_transit_num);
        View lineWallet = view.findViewById(R.id.line_mine_wallet);
        tvMineCashRewardsMoney = (TextView) view.findViewById(R.id.tv_mine_cash_rewards_money);
        tvMineSignUp = (TextView) view.findViewById(R.id.tv_mine_sign_up);
        ImageView ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
        ivMineAvatar = (ImageView) view.findViewById(R.id.iv_mine_avatar);
        llMineCashRewards = (LinearLayout) view.findViewById(R.id.ll_mine_cash_rewards);
        RelativeLayout rlMineDailyBonus = (RelativeLayout) view.findViewById(R.id.rl_mine_daily_bonus);
        RelativeLayout rlInviteFriends = (RelativeLayout) view.findViewById(R.id.rl_mine_invite_friends);
        rlMineKiliStar = (RelativeLayout) view.findViewById(R.id.rl_mine_kili_star);
        rlMineKiliStar.setOnClickListener(this);
        tvMineSignUp.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        view.findViewById(R.id.iv_mine_help).setOnClickListener(this);
        rlMineDailyBonus.setOnClickListener(this);
        rlInviteFriends.setOnClickListener(this);
        llMineCashRewards.setOnClickListener(this);
        view.findViewById(R.id.rl_mine_settings_more).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_cash_rewards_more).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_wish_list).setOnClickListener(this);

        tvMineSignIn = view.findViewById(R.id.tv_mine_sign_in);
        tvMineEarnCr = view.findViewById(R.id.tv_mine_earn_cr);
        tvMineVoucher = view.findViewById(R.id.tv_mine_voucher);
        tvMineInviteFriend = view.findViewById(R.id.tv_mine_invite_friend);

        view.findViewById(R.id.rl_mine_orders_pending_payment).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_orders_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_orders_in_transit).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_orders_more).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_voucher).setOnClickListener(this);
        View rlEarnCash = view.findViewById(R.id.rl_mine_earn_cash);
        RelativeLayout rlInstallment = (RelativeLayout) view.findViewById(R.id.rl_mine_installment);
        RelativeLayout rlWallet = (RelativeLayout) view.findViewById(R.id.rl_mine_wallet);
        RelativeLayout rlFavoriteStore = (RelativeLayout) view.findViewById(R.id.rl_mine_favorite_store);
        // Only the value 1 shows the installment row; any other value hides it. The flag is read
        // once here, so a later change takes effect only when the view is recreated.
        if (MyShopApplication.getInstance().garsatixPitaOpen == 1) {
            rlInstallment.setVisibility(View.VISIBLE);
        } else {
            rlInstallment.setVisibility(View.GONE);
        }

        // The wallet row and its divider line are toggled together, so the divider never shows
        // without its row.
        if (MyShopApplication.getInstance().garsatixWalletOpen == 1) {
            rlWallet.setVisibility(View.VISIBLE);
            lineWallet.setVisibility(View.VISIBLE);
        } else {
            rlWallet.setVisibility(View.GONE);
            lineWallet.setVisibility(View.GONE);
        }

        rlWallet.setOnClickListener(this);
        rlEarnCash.setOnClickListener(this);
        rlInstallment.setOnClickListener(this);
        rlFavoriteStore.setOnClickListener(this);
        view.findViewById(R.id.rl_mine_history_view).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_address).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_verify_phone).setOnClickListener(this);
        view.findViewById(R.id.rl_mine_personal_info).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the login, logout or profile screens refreshes
        // the header and, when logged in, requests the profile again.
        checkLogin();
    }

    /**
     * Switches the header between its logged-out and logged-in states. Any exception thrown along
     * the way is printed, and the header is left as far as it got.
     */
    public void checkLogin() {
        try {
            if (!KiliUtils.isLogin()) {
                LogUtils.e("un login");
                // Hidden on logout; only loadingMyData shows it again, and only when the profile's
                // shop_user is 1.
                rlMineKiliStar.setVisibility(View.GONE);
                tvMineSignUp.setVisibility(View.VISIBLE);
                tvMineUserName.setVisibility(View.GONE);
                llMineCashRewards.setVisibility(View.GONE);
                ImageManager.load(getActivity(), "0", new MyGlideRoundImageTarget(ivMineAvatar), R.drawable.ic_mine_login_un);
                // The avatar listener is replaced on each call, so a tap leads to login or to the
                // profile according to the state at the last resume.
                ivMineAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KiliUtils.startAct(getContext(), LoginActivity.class);
                    }
                });
                // Passing null hides all three order badges.
                showOrderNum(null);
                // Recommendations that were already loaded stay visible after logout; the block is
                // hidden only while the adapter is empty.
                if (mRecommendGoodsAdapter.getCount() == 0)
                    ll_rec_mine.setVisibility(View.GONE);
            } else {
                // The request is asynchronous, so the visibility changes below apply at once,
                // while the name, balance, badges and avatar update only when the response
                // arrives.
                loadingMyData();
                LogUtils.e("has login");
                tvMineSignUp.setVisibility(View.GONE);
                tvMineUserName.setVisibility(View.VISIBLE);
                llMineCashRewards.setVisibility(View.VISIBLE);
                ivMineAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KiliUtils.startAct(getContext(), ProfileActivity.class);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the login key to the profile URL and, on success, refreshes the header, the cached
     * profile and the recommendation list. Network failures are only logged; an error body is
     * shown as a toast.
     */
    public void loadingMyData() {
        String url = Constant.URL_MY_INFO;
        HashMap<String, String> map = new HashMap<String, String>(5);
        map.put("key", myApplication.getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result != null) {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                            } else {
                                try {
                                    // The datas JSON must hold both member_info and recommend.
                                    // getString throws if either is missing, and the catch then
                                    // leaves the whole header unchanged.
                                    JSONObject jsonResult = new JSONObject(result.datas);
                                    String info = jsonResult.getString("member_info");
                                    String recommend = jsonResult.getString("recommend");
                                    MineInfo memberInfo = new Gson().fromJson(info, MineInfo.class);
                                    if (memberInfo != null) {
                                        // Cached on the application so that checkIn can later
                                        // update the point balance without another request.
                                        MyShopApplication.getInstance().userinfo = memberInfo;
                                        if (!KiliUtils.isEmpty(memberInfo.phone)) {
                                            // An empty phone never overwrites the stored one.
                                            MyShopApplication.getInstance().setPhone(memberInfo.phone);
                                        }
                                        String nickName = KiliUtils.isEmpty(memberInfo.nickName) ? "" : memberInfo.nickName;
                                        String userName = KiliUtils.isEmpty(memberInfo.userName) ? "" : memberInfo.userName;
                                        // The nickname wins when present, otherwise the user name.
                                        // For example, a blank nickName with userName "buyer01"
                                        // shows "buyer01", and both blank show an empty name.
                                        tvMineUserName.setText(KiliUtils.isEmpty(nickName) ? userName : nickName);

                                        showOrderNum(memberInfo);
                                        myApplication.setVoucherPrice(memberInfo.reduction_freight_price);
                                        showCashRewards(memberInfo.point);

                                        ImageManager.load(getActivity(), memberInfo.headImg, new MyGlideRoundImageTarget(ivMineAvatar), R.drawable.ic_mine_login);
                                        // Persisted so these values outlast this response: the
                                        // bind flag and the order count as ints, the member id and
                                        // invitation code as strings.
                                        SpUtil.setInt(getActivity(), "isBindPhone", memberInfo.isBindPhone);
                                        SpUtil.setInt(getActivity(), "order_count", memberInfo.order_count);
                                        SpUtil.setString(getActivity(), "member_id", memberInfo.member_id);
                                        SpUtil.setString(getActivity(), "invitationCode", memberInfo.member_invitation_code);
                                        // Only a shop_user of exactly 1 shows the shop entry row.
                                        if (memberInfo.shop_user == 1) {
                                            rlMineKiliStar.setVisibility(View.VISIBLE);
                                        } else {
                                            rlMineKiliStar.setVisibility(View.GONE);
                                        }

                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type, so Gson builds GoodsList objects rather
                                        // than maps.
                                        List<GoodsList> goodsLists = new Gson().fromJson(recommend, new TypeToken<ArrayList<GoodsList>>() {
                                        }.getType());

                                        // A non-empty list replaces the adapter's data and shows
                                        // the block. Null or empty hides the block even if older
                                        // items are still in the adapter.
                                        if (goodsLists != null && goodsLists.size() > 0) {
                                            mRecommendGoodsAdapter.setGoodsLists(goodsLists);
                                            mRecommendGoodsAdapter.notifyDataSetChanged();
                                            ll_rec_mine.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_rec_mine.setVisibility(View.GONE);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows each order-count badge only for a count above zero, with the count as its text. For
     * example, order_nopay_count 3 shows "3" on the pending-payment badge, while 0 hides it.
     */
    private void showOrderNum(MineInfo memberInfo) {
        if (memberInfo == null) {
            tvMineOrdersPendingPaymentNum.setVisibility(View.GONE);
            tvMineOrdersInTransitNum.setVisibility(View.GONE);
            tvMineOrdersFeedbackNum.setVisibility(View.GONE);
            return;
        }
        if (memberInfo.order_nopay_count > 0) {
            tvMineOrdersPendingPaymentNum.setVisibility(View.VISIBLE);
            tvMineOrdersPendingPaymentNum.setText(memberInfo.order_nopay_count + "");
        } else {
            tvMineOrdersPendingPaymentNum.setVisibility(View.GONE);
        }
        if (memberInfo.order_intraist_count > 0) {
            tvMineOrdersInTransitNum.setVisibility(View.VISIBLE);
            tvMineOrdersInTransitNum.setText(memberInfo.order_intraist_count + "");
        } else {
            tvMineOrdersInTransitNum.setVisibility(View.GONE);
        }

        if (memberInfo.order_noeval_count > 0) {
            tvMineOrdersFeedbackNum.setVisibility(View.VISIBLE);
            tvMineOrdersFeedbackNum.setText(memberInfo.order_noeval_count + "");
        } else {
            tvMineOrdersFeedbackNum.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes the currency sign and a space, so a point value of "120" shows as the sign followed
     * by " 120". Called both after the profile load and halfway through the check-in animation.
     */
    private void showCashRewards(String point) {
        tvMineCashRewardsMoney.setText(KiliUtils.getCurrencySign() + " " + point);
    }


    /**
     * Enter animation created by the first tour-guide tip and reused by every later tip, so
     * showTourGuide with isFirst false relies on a first call having set it.
     */
    Animation animation;

    /**
     * While the tour guide is showing, clicks move it on to the next tip.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_cash_rewards:
            case R.id.rl_mine_cash_rewards_more:
            case R.id.iv_guide_mine_my_cr:
                // The cash-rewards image is the last guide step, so a tap while a tip is showing
                // ends the guide instead of opening the page.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    mTourGuideHandler.cleanUp();
                    break;
                }
                enterCashRewards();
                break;
            case R.id.tv_mine_sign_up:
                startActivity(new Intent(getContext(), RegisterByPhoneActivity.class));
                break;
            case R.id.iv_setting:
            case R.id.rl_mine_settings_more:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.iv_mine_help:
                enterHelp();
                break;
            case R.id.rl_mine_history_view:
                enterHistory();
                break;
            case R.id.rl_mine_favorite_store:
                // KiliUtils.checkLogin returns false when not logged in, and the tap is then
                // dropped; most rows below use the same gate.
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                startActivity(new Intent(getActivity(), FollowedStoreListActivity.class));
                break;
            case R.id.rl_mine_daily_bonus:
            case R.id.iv_guide_mine_daily_bonus:
                // During the guide this tap moves from the daily-bonus tip to the voucher tip;
                // outside the guide, a logged-in user checks in.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.guide_view_mine_voucher, null);
                    group.findViewById(R.id.iv_guide_mine_voucher).setOnClickListener(this);
                    showTourGuide(tvMineVoucher, "Voucher tips", false, group, Gravity.END | Gravity.TOP);
                    break;
                }
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                checkIn();
                break;
            case R.id.rl_mine_voucher:
            case R.id.iv_guide_mine_voucher:
                // During the guide this moves from the voucher tip to the earn-cash tip; otherwise
                // a logged-in user gets the voucher list.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.guide_view_mine_earn_cr, null);
                    group.findViewById(R.id.iv_guide_mine_earn_cr).setOnClickListener(this);
                    showTourGuide(tvMineEarnCr, getString(R.string.text_guide_mine_cash_rewards), false, group, Gravity.END | Gravity.TOP);
                    break;
                }
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                enterVouchers();
                break;
            case R.id.rl_mine_kili_star:
                // Hands the full admin-path URL to KiliUtils.enterBrowser instead of
                // WebViewActivity, with no login check here.
                KiliUtils.enterBrowser(getContext(), KiliUtils.getWholeUrlNew("/shops/shops-admin"));
                break;
            case R.id.rl_mine_installment:
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                enterInstallment();
                break;
            case R.id.rl_mine_wallet:
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                enterWallet();
                break;
            case R.id.rl_mine_wish_list:
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                startActivity(new Intent(getActivity(), FavGoodsListActivity.class));
                break;
            case R.id.rl_mine_earn_cash:
            case R.id.iv_guide_mine_earn_cr:
                // During the guide this moves to the invite-friends tip; otherwise
                // enterEarnCashRewards runs its own login check.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup group = (ViewGroup) View.inflate(getContext(), R.layout.guide_view_mine_invite, null);
                    group.findViewById(R.id.iv_guide_mine_invite).setOnClickListener(this);
                    showTourGuide(tvMineInviteFriend, getString(R.string.text_guide_mine_invite_friends), false, group, Gravity.END | Gravity.TOP);
                    break;
                }
                enterEarnCashRewards();
                break;
            case R.id.rl_mine_invite_friends:
            case R.id.iv_guide_mine_invite:
                // The final balance tip is offered only when logged in; when logged out, a showing
                // tip is cleaned up and the guide ends. With no tip showing, both paths fall
                // through to the invite page.
                if (KiliUtils.isLogin()) {
                    if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                        ViewGroup group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.guide_view_mine_my_cr, null);
                        group.findViewById(R.id.iv_guide_mine_my_cr).setOnClickListener(this);
                        showTourGuide(tvMineCashRewardsMoney, getString(R.string.text_guide_mine_my_cash), false, group, Gravity.START);
                        break;
                    }
                } else if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    mTourGuideHandler.cleanUp();
                    break;
                }
                // The invite page opens only after the login check passes, with the full invite
                // URL as the "data" extra.
                if (KiliUtils.checkLogin(getContext())) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("data", KiliUtils.getWholeUrlNew("/invitFriends"));
                    intent.putExtra("title", "Invite Friends");
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_address:
                if (!KiliUtils.checkLogin(getContext())) {
                    break;
                }
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                intent.putExtra("addressFlag", "0");
                startActivity(intent);
                break;
            case R.id.rl_mine_verify_phone:
                enterVerifyPhone();
                break;
            case R.id.rl_mine_personal_info:
                enterPersonalInfo();
                break;
            case R.id.rl_mine_orders_in_transit:
                // Both the more row and the pending-payment row open the list at
                // STATE_PENDING_PAYMENT; the other two rows pass their own state.
                enterOrder(OrderState.STATE_IN_TRANSIT);
                break;
            case R.id.rl_mine_orders_more:
                enterOrder(OrderState.STATE_PENDING_PAYMENT);
                break;
            case R.id.rl_mine_orders_feedback:
                enterOrder(OrderState.STATE_FEEDBACK);
                break;
            case R.id.rl_mine_orders_pending_payment:
                enterOrder(OrderState.STATE_PENDING_PAYMENT);
                break;
        }
    }

    /**
     * Posts the login key to the wallet info URL, then opens the returned url in WebViewActivity,
     * passing the returned data through KiliUtils.getPostString as postStr. An error response or a
     * network failure leaves the screen as it is.
     */
    private void enterWallet() {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject walletObject = new JSONObject(result.datas);
                    // Built with the application context, but started through the fragment's
                    // startActivity, so the launch goes through the host activity.
                    Intent it = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    // opt returns null for a missing key, so a response without url or data throws
                    // here and the catch skips the navigation.
                    it.putExtra("data", walletObject.opt("url").toString());
                    it.putExtra("postStr", KiliUtils.getPostString(walletObject.opt("data").toString()));
                    it.putExtra("title", getString(R.string.text_wallet));
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 更多优惠券列表
     */
    private void enterVouchers() {
        startActivity(IntentController.INSTANCE.getVoucherActivityIntent(getContext(), 1));
    }

    /**
     * 分期付款列表
     */
    private void enterInstallment() {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // Same flow as enterWallet, against the installment info URL and with the installment
        // title.
        OkHttpUtils.post().url(Constant.URL_PITA_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject pitaObject = new JSONObject(result.datas);
                    Intent it = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    it.putExtra("data", pitaObject.opt("url").toString());
                    it.putExtra("postStr", KiliUtils.getPostString(pitaObject.opt("data").toString()));
                    it.putExtra("title", getString(R.string.text_installment));
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void enterPersonalInfo() {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }
        KiliUtils.startAct(getContext(), PersonalInfoActivity.class);
    }

    /**
     * Logged-in only. If KiliUtils reports the phone as bound, a toast shows the verified text
     * followed by the phone; otherwise the bind-phone screen opens.
     */
    private void enterVerifyPhone() {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }
        // Read from the application, which loadingMyData updates only with non-empty phones.
        String phone = myApplication.getPhone();
        if (KiliUtils.isBindPhone()) {
            ToastUtil.toast(getString(R.string.text_already_verified) + phone);
            return;
        }
        startActivity(new Intent(getContext(), BindPhoneActivity.class));
    }

    /**
     * Login-gated. The OrderState goes in as the "state" extra, and every state reaches the
     * default branch, so the order list always opens.
     */
    private void enterOrder(OrderState state) {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }

        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("state", state);
        switch (state) {
            default:
                startActivity(intent);
                break;
        }
    }

    /**
     * Help needs no login and opens the full help-path URL in WebViewActivity.
     */
    private void enterHelp() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("data", KiliUtils.getWholeUrlNew("/help"));
        intent.putExtra("title", "Help");
        startActivity(intent);
    }


    private void enterHistory() {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }
        startActivity(new Intent(getContext(), HistoryViewActivity.class));
    }

    /**
     * Logged-in only; opens the cash-rewards page in WebViewActivity. enterEarnCashRewards below
     * follows the same pattern with its own path and title.
     */
    private void enterCashRewards() {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("data", KiliUtils.getWholeUrlNew("/cashRewards"));
        intent.putExtra("title", "Cash Rewards");
        startActivity(intent);
    }

    private void enterEarnCashRewards() {
        if (!KiliUtils.checkLogin(getContext())) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("data", KiliUtils.getWholeUrlNew("/earnCashReward"));
        intent.putExtra("title", "Earn Cash Rewards");
        startActivity(intent);
    }


    /**
     * Null until the first guide tip is shown. onClick treats a tap as a guide step only when this
     * is set and its tooltip is currently shown.
     */
    private TourGuide mTourGuideHandler;

    /**
     * tip view
     */
    private void showTourGuide(View rawView, String tipText, boolean isFirst, ViewGroup viewGroup, int gravity) {
        if (isFirst) {
            // The tip starts 200 pixels below its place and slides up into it; fillAfter keeps it
            // at the end position.
            animation = new TranslateAnimation(0, 0, 200, 0);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setInterpolator(new BounceInterpolator());
            mTourGuideHandler = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.Click)
                    .setPointer(new Pointer().setColor(getResources().getColor(R.color.color_money)))
                    .setToolTip(new ToolTip()
                            .setEnterAnimation(animation).setCustomView(viewGroup).setShadow(false)
                            .setGravity(gravity))
                    .setOverlay(new Overlay()
                            .setBackgroundColor(Color.parseColor("#aa000000"))
                            .setHoleRadius(KiliUtils.dip2px(getContext(), 50)))
                    .playOn(rawView);
        } else {
            // Clears the running animation and removes the current tip before the next tip is
            // placed on the new anchor.
            mTourGuideHandler.getToolTip().clearAnimation();
            mTourGuideHandler.cleanUp();
            mTourGuideHandler.setToolTip(new ToolTip()
                    .setEnterAnimation(animation).setCustomView(viewGroup).setShadow(false)
                    .setGravity(gravity)).playOn(rawView);
        }
    }

    /**
     * Posts the daily check-in with the login key behind a progress dialog, which both callbacks
     * dismiss before anything else.
     */
    public void checkIn() {
        String url = Constant.URL_UPDATE_CHECKIN;
        HashMap<String, String> map = new HashMap<String, String>(5);
        map.put("key", myApplication.getLoginKey());
        final Dialog dialog1 = DialogUtil.showProgressDialog(getActivity());
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                try {
                    e.printStackTrace();
                    dialog1.dismiss();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    dialog1.dismiss();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        // Besides hasError, only a code of 200 counts as success, and a point of
                        // -1 skips both the balance update and the animation.
                        if (result.code == 200) {
                            Integral integral = new Gson().fromJson(result.datas, Integral.class);
                            if (integral != null && integral.point != -1) {
                                if (myApplication.userinfo != null) {
                                    // Keeps the cached profile's balance in step, stored as text
                                    // like the profile's own point field.
                                    myApplication.userinfo.point = integral.point + "";
                                }
                                // Scrolls to the top so the balance in the header is on screen
                                // while it animates.
                                xlv_mine.setSelection(0);
                                playHeartbeatAnimation2(tvMineCashRewardsMoney, integral.getNum, integral.point + "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Two-phase pulse. The view grows to 1.8 times its size around its centre and fades to 30%
     * opacity over 500 ms, held there by fillAfter. When that ends, it shrinks and fades back over
     * another 500 ms. The toast and the new total appear at the switch, about half a second in.
     */
    private void playHeartbeatAnimation2(final View heartbeatView, final String getNum, final String totalNum) {
        AnimationSet animationSet = new AnimationSet(true);
        // This local animation shadows the tour-guide field of the same name, so the check-in
        // pulse never touches the guide's enter animation.
        final ScaleAnimation animation = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //缩小动画开始
            @Override
            public void onAnimationEnd(Animation animation) {
                //两个同时运动  缩小
                AnimationSet animationSet2 = new AnimationSet(true);
                ScaleAnimation animation1 = new ScaleAnimation(1.8f, 1.0f, 1.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnima = new AlphaAnimation(0.3f, 1);
                animationSet2.addAnimation(animation1);
                animationSet2.addAnimation(alphaAnima);
                animationSet2.setDuration(500);
                animationSet2.setInterpolator(new DecelerateInterpolator());
                // With fillAfter false, the view goes back to its normal size and opacity once the
                // second phase ends.
                animationSet2.setFillAfter(false);
                heartbeatView.startAnimation(animationSet2);
                // The toast places getNum between two strings; for example, a getNum of "5" gives
                // the first text, then 5, then the second text.
                ToastUtil.toast(getString(R.string.text_you_received) + getNum + getString(R.string.text_you_received_2));
                showCashRewards(totalNum + "");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        heartbeatView.startAnimation(animationSet);
    }
}
