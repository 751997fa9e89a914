/*
 * Shows a scratch-card dialog whose card data and goods id come from the fragment arguments. The
 * voucher or no-prize result is laid out beneath a scratch mask while a looping hand animation
 * hints at the gesture. Scratch callbacks are counted, and past a threshold the mask is hidden and
 * the card result is requested from the server. A failed request restores the mask so the user can
 * scratch again. The close, share and voucher-use clicks either open other screens or ask a
 * GoodsDetailsActivity host to reload its card before dismissing. The lifecycle overrides cancel
 * the animation and report visibility to the analytics helper.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.ScratchCardInfo;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.ScratchAwardView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the arguments "goodsid" and "data" (a serializable ScratchCardInfo) for the card to
 * appear. It is itself the click listener for the close, share and voucher-use views wired in
 * onCreateView.
 */
public class ScrapingCardDialog extends DialogFragment implements View.OnClickListener {

    private ImageView        ivClose, ivHand;
    private TextView         tvNoprize, tvAreaContent;
    private Dialog           mPrizeDialog;
    /**
     * Set once the scratch threshold is passed and cleared only when the result request fails.
     * While it is true, further stroke callbacks return at once.
     */
    private boolean          isScratchFinish;
    private ImageView        ivBgGgl;
    private RelativeLayout   llGgl;
    private ScratchAwardView scratchAwardView;
    private Button           mBtnShareNow;
    /**
     * Card info parsed from the server response after scratching. The voucher-use click routes by
     * its voucher_info and does nothing but dismiss while it is null.
     */
    private ScratchCardInfo  scratchCardInfoGet;
    /**
     * Stroke callbacks received so far; a value above 65 triggers the result request.
     */
    private int              scratchCount = 0;
    private String           goodsId;
    /**
     * Card info read from the arguments; it alone fills the texts and voucher shown beneath the
     * mask.
     */
    private ScratchCardInfo  scratchCardInfoPreView;
    /**
     * Repeats forever once started, so onDestroyView has to cancel it.
     */
    private ObjectAnimator   handAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the dialog content is shown. The ColorDrawable
        // with value 0 makes the window background fully transparent, so only the layout's own
        // artwork is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final View rootView = inflater.inflate(R.layout.fragment_dialog_scraping, null);
        //刮刮卡
        ivClose = rootView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        ivHand = rootView.findViewById(R.id.iv_hand);
        startHandAnimation();
        llGgl = rootView.findViewById(R.id.ll_ggl);
        ivBgGgl = llGgl.findViewById(R.id.iv_gglbg);
        scratchAwardView = rootView.findViewById(R.id.scratch_main);
        tvAreaContent = rootView.findViewById(R.id.tv_areacontent);
        tvNoprize = rootView.findViewById(R.id.tv_noprize);
        mBtnShareNow = rootView.findViewById(R.id.btn_share_now);
        mBtnShareNow.setOnClickListener(this);
        TextView tvItemVoucherListUse = rootView.findViewById(R.id.tv_item_voucher_list_use);
        tvItemVoucherListUse.setOnClickListener(this);
        // The stroke monitor and mask are set before setData, and setData runs last because
        // setScrachCardResult writes to mBtnShareNow and the other views found above.
        initScrapingCard(rootView);
        Bitmap stroke = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ggl_gglayout);
        scratchAwardView.setMaskImage(stroke);
        scratchAwardView.setStrokeWidth(55);
        setData(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // A goods-page host is asked to reload its scratch card before the dialog closes;
                // any other host is just dismissed.
                if (getActivity() instanceof GoodsDetailsActivity) {
                    ((GoodsDetailsActivity) getActivity()).loadScratchCard();
                }
                dismiss();
                break;
            case R.id.btn_share_now:
                // Example: with member_id 42 and userName "A B", and no "?" in the base URL, the
                // result is base?userId=42&userName=A%20B&entry_page=payment_result. Without a
                // member_id, userName takes the "?" instead.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                String url = KiliUtils.getWholeUrl("/invitFriends");
                if (null != MyShopApplication.getInstance().userinfo) {
                    if (null != MyShopApplication.getInstance().userinfo.member_id) {
                        url += "?userId=" + MyShopApplication.getInstance().userinfo.member_id;
                    }
                    if (null != MyShopApplication.getInstance().userinfo.userName) {
                        url += (url.contains("?") ? "&" : "?") + "userName=" + Uri.encode(MyShopApplication.getInstance().userinfo.userName);
                    }
                    // Appended only when user info exists; with no user the bare invite URL is
                    // opened.
                    url += (url.contains("?") ? "&" : "?") + "entry_page=payment_result";
                }
                intent.putExtra("data", url);
                intent.putExtra("title", "Invite Friends");
                startActivity(intent);
                break;
            case R.id.tv_item_voucher_list_use:
                if (scratchCardInfoGet != null) {
                    VoucherList voucher = scratchCardInfoGet.voucher_info;
                    if (voucher != null) {
                        int is_send = voucher.voucher_t_is_register_send;
                        // A voucher with voucher_t_is_register_send equal to 1 goes to the
                        // new-user list. Otherwise redirect_type picks a store, a goods page or
                        // the home page.
                        if (is_send == 1) {
                            NewUserAreaListActivity.goNewUserListActivity(getContext(), "paymentresult");
                        } else {
                            switch (voucher.redirect_type) {
                                case 2://商场
                                    KiliUtils.enterStore(voucher.voucher_store_id);
                                    break;
                                case 3://商品
                                    KiliUtils.enterGoodsDetails(voucher.goods_id, "voucher", "payment_result");
                                    break;
                                // Types 1 and 4 share the default branch. It opens the home page
                                // and finishes the host, so getActivity() must still be attached
                                // at this point.
                                case 1:
                                case 4:
                                default:
                                    KiliUtils.enterHomePage(getActivity());
                                    getActivity().finish();
                                    break;
                            }
                        }
                    }
                }
                // Runs whether or not a voucher was routed, so this click always closes the
                // dialog.
                if (getActivity() instanceof GoodsDetailsActivity) {
                    ((GoodsDetailsActivity) getActivity()).loadScratchCard();
                }
                dismiss();
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initScrapingCard(final View rootView) {
        View hint = View.inflate(getActivity(), R.layout.item_scratchawardview_hint, null);
        // The hint view is handed to the scratch view along with a callback that runs on scratch
        // movement. The callback counts calls and, past the threshold, hides the mask and fetches
        // the result.
        scratchAwardView.enableAcrossMonitor(hint, view -> {
            // Once the card is finished, later strokes are ignored, so the result request is sent
            // only once per dialog unless it fails.
            if (isScratchFinish) {
                return;
            }
            if (scratchCount == 0) {
                HashMap<String, Object> hashMap = new HashMap();
                hashMap.put("element_id", "Scratch-off");
                hashMap.put("element_content", "Scratch-off");
                String result = "unfinished";
                HashMap<String, Object> resultProperties = new HashMap();
                resultProperties.put("scratch_off_result", result);
            }
            scratchCount++;
            // The hint text is hidden on each counted callback; hiding it again has no further
            // effect.
            View tvHint = rootView.findViewById(R.id.tv_hint);
            tvHint.setVisibility(View.GONE);
            // Example: the 66th callback raises scratchCount to 66, which passes the check. The
            // flag is set before the request, so strokes arriving while it is in flight are
            // ignored.
            if (scratchCount > 65) {
                isScratchFinish = true;
                scratchAwardView.setVisibility(View.INVISIBLE);
                getScratchCard();
            }

        });
        Bitmap stroke = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ggl_gglayout);
        scratchAwardView.setMaskImage(stroke);
        scratchAwardView.setStrokeWidth(55);
    }

    // 刮开后请求刮刮卡结果
    private void getScratchCard() {
        // show_page is sent as "2". source carries the goods id from the arguments and stays null
        // when the dialog had no arguments.
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("show_page", "2");
        params.put("source", goodsId);
        OkHttpUtils.post().url(Constant.URL_SCRATCHCARDINFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // The parsed result is stored before the error check, so an error response
                    // still replaces scratchCardInfoGet. Any exception in this block is caught
                    // below and only printed.
                    scratchCardInfoGet = JSON.parseObject(result.datas, ScratchCardInfo.class);
                    VoucherList voucherInfo = scratchCardInfoGet.voucher_info;
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // Both branches clear the mask the same way. They differ only in analytics:
                    // the success branch also tags the scratch view as the use-now element before
                    // recording the result.
                    if (scratchCardInfoGet.has_rewards == 1) {
                        KiliTracker.getInstance().setViewID(scratchAwardView, "Scratch-off-use-now");

                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("$element_content", "Scratch-off-use-now");
                            SensorsDataAPI.sharedInstance(getContext()).setViewProperties(scratchAwardView, properties);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> resultProperties = new HashMap<>();
                        resultProperties.put("scratch_off_result", "success");
                        KiliTracker.getInstance().trackEvent("ScratchOffResult", resultProperties);

                        // Passing null first drops the mask bitmap, and then the transparent color
                        // leaves nothing covering the result views.
                        scratchAwardView.setMaskImage(null);
                        scratchAwardView.setMaskImage(getResources().getColor(R.color.transparent));
                    } else {
                        Map<String, Object> resultProperties = new HashMap<>();
                        resultProperties.put("scratch_off_result", "fail");

                        scratchAwardView.setMaskImage(null);
                        scratchAwardView.setMaskImage(getResources().getColor(R.color.transparent));
                        KiliTracker.getInstance().trackEvent("ScratchOffResult", resultProperties);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Undoes the finish state and shows the mask again, so further scratching can
                // trigger a new request.
                isScratchFinish = false;
                scratchAwardView.setVisibility(View.VISIBLE);
                ToastUtil.toast(R.string.error_net);
            }
        });
    }

    private void showPrizeDialog() {
        // Built on the first call and reused afterwards. Its delete button only dismisses it,
        // while its invite button opens the voucher screen with argument 1 and then dismisses.
        if (mPrizeDialog == null) {
            mPrizeDialog = DialogUtil.getUp2DownDialog(getActivity(), R.layout.dialog_win_prize);
            ImageView imageViewDel = mPrizeDialog.findViewById(R.id.iv_del);
            Button btnInvite = mPrizeDialog.findViewById(R.id.bt_invite);
            imageViewDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPrizeDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(getContext(), 1);
                    startActivity(intent);
                    mPrizeDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        mPrizeDialog.show();

    }

    private void setData(View rootView) {
        Bundle argument = getArguments();
        if (argument != null) {
            // Without arguments, goodsId and the preview stay null and showData is skipped,
            // leaving the layout's default views.
            goodsId = argument.getString("goodsid");
            scratchCardInfoPreView = (ScratchCardInfo) argument.getSerializable("data");
            showData(rootView);
        }
    }


    private void showData(View rootView) {
        VoucherList voucherList = scratchCardInfoPreView.voucher_info;
        // Only has_scratch_card equal to 1 shows the card block. Any other value hides it and
        // leaves the result views unfilled.
        if (scratchCardInfoPreView.has_scratch_card == 1) {
            llGgl.setVisibility(View.VISIBLE);
            ImageManager.load(getContext(), scratchCardInfoPreView.bg_image, R.drawable.bg_ggl, ivBgGgl);
            tvAreaContent.setText(scratchCardInfoPreView.area_content);
            setScrachCardResult(rootView, scratchCardInfoPreView);
        } else {
            llGgl.setVisibility(View.GONE);

        }
    }

    private void setScrachCardResult(View rootView, ScratchCardInfo scratchCardInfo) {
        View llVoucher = rootView.findViewById(R.id.ll_scratchresult);
        TextView tvItemMyVoucherStoreName = llVoucher.findViewById(R.id.tv_item_my_voucher_store_name);
        TextView tvVoucherType = llVoucher.findViewById(R.id.tv_voucher_type);
        TextView tvItemMyVoucherDesc = llVoucher.findViewById(R.id.tv_item_my_voucher_desc);
        TextView tvItemMyVoucherScene = llVoucher.findViewById(R.id.tv_item_my_voucher_scene);
        TextView tvItemMyVoucherTime = llVoucher.findViewById(R.id.tv_item_my_voucher_time);
        VoucherList voucherData = scratchCardInfo.voucher_info;
        TextView tv_No_Prize = rootView.findViewById(R.id.tv_noprize);
        TextView tv_scratchcardtitle = rootView.findViewById(R.id.tv_scratchcardtitle);
        LinearLayout ll_No_Prize_Container = rootView.findViewById(R.id.ll_no_prize_container);
        TextView tv_share_tips = rootView.findViewById(R.id.tv_share_tips);


        // has_rewards equal to 1 shows the voucher panel; any other value shows the no-prize panel
        // with the server message.
        if (scratchCardInfo.has_rewards == 1) {
            ll_No_Prize_Container.setVisibility(View.GONE);
            llVoucher.setVisibility(View.VISIBLE);

            tv_scratchcardtitle.setText(scratchCardInfo.title);
            KiliUtils.showVoucherBasicInfo(tvItemMyVoucherStoreName, tvItemMyVoucherDesc, tvItemMyVoucherScene,
                    tvItemMyVoucherTime, scratchCardInfo.voucher_info);
            // voucher_type is compared as the string "3". Every other value, null included, gets
            // goods-voucher text, background and color.
            if ("3".equals(voucherData.voucher_type)) {
                tvVoucherType.setText("Shipping Voucher");
                tvVoucherType.setBackgroundResource(R.drawable.ic_payment_shippingvouchertype);
                tvVoucherType.setTextColor(llVoucher.getContext().getResources().getColor(R.color.bg_home_off));
            } else {
                tvVoucherType.setText("Goods Voucher");
                tvVoucherType.setBackgroundResource(R.drawable.ic_payment_vouchertype);
                tvVoucherType.setTextColor(llVoucher.getContext().getResources().getColor(R.color.bg_4A90E2));
            }

        } else {
            tv_scratchcardtitle.setText(scratchCardInfo.title);
            llVoucher.setVisibility(View.GONE);

            ll_No_Prize_Container.setVisibility(View.VISIBLE);
            tv_No_Prize.setText(scratchCardInfo.message);
            // With is_fission equal to 1, the share tip and button show texts from the card info,
            // and the button opens the invite page in onClick.
            if (scratchCardInfo.is_fission == 1) {
                tv_share_tips.setVisibility(View.VISIBLE);
                mBtnShareNow.setVisibility(View.VISIBLE);
                tv_share_tips.setText(scratchCardInfo.fission_content);
                mBtnShareNow.setText(scratchCardInfo.fission_btn_content);
            } else {
                tv_share_tips.setVisibility(View.GONE);
                mBtnShareNow.setVisibility(View.GONE);
            }


        }
    }

    private void startHandAnimation() {
        // Four evenly spaced keyframes over 3100 ms slide the hand 400 px left and back. The final
        // 0-to-0 segment holds it still before each repeat.
        handAnimator = ObjectAnimator.ofFloat(ivHand, "translationX", 0, -400, 0, 0);
        handAnimator.setDuration(3100);
        handAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        handAnimator.start();

    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is stopped here before the view is torn down.
        if (handAnimator != null) {
            handAnimator.cancel();
        }
        super.onDestroyView();
    }

    /**
     * This override and the three after it call the superclass first and then report the
     * fragment's visibility or view creation to the analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
