/*
 * Shows a bottom-sheet dialog on the goods details screen where the user picks spec values and a
 * quantity, then adds the goods to the cart, checks out, or, when the item is out of stock,
 * toggles an arrival subscription. newInstance stores the goods data and spec JSON in static
 * fields. onCreateView binds the views, and initView draws price and stock through showBasicInfo
 * and the spec rows through showSpec. Tapping a spec value looks up the matching goods ID, posts
 * GetGoodsDetailEvent, and its callback replaces the static state and reruns initView. Button
 * results go to the GoodsSpecOperationListener given to setListener.
 */
package net.elrotia.shop.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetails;
import net.elrotia.shop.bean.GoodsSpec;
import net.elrotia.shop.bean.Spec;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.GetGoodsDetailEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import com.elrotia.widgets.flow.FlowLayout;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoodsSpecSelectDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Holds "1", the text readGoodsNum parses when the quantity field is empty, so an empty field
     * counts as one item.
     */
    private final String defaultCharset = "1";
    private GoodsDetailsActivity mActivity;
    private EditText et_goods_num;
    private Button btn_minus, btn_plus;
    private LinearLayout ll_goods_detail_spec_select_operation;
    private TextView tv_price_tips;
    private ImageView iv_goods_img;
    private Button bt_goods_detail_add_cart_spec;
    private Button bt_goods_detail_buy_now_spec;
    private LinearLayout ll_spec_container;
    /**
     * Maps each spec value ID to its inflated chip layout so a chip tap can reset and restyle
     * every chip; a rebuilt chip with the same ID replaces the earlier entry.
     */
    private HashMap<String, View> viewsSpec = new HashMap<>();
    /**
     * Maps spec group ID to selected value ID. Insertion order is the order the IDs are joined
     * into the spec list key; putting an existing group keeps its first position, so sizes "12"
     * then colour "34" always give "12|34".
     */
    private LinkedHashMap<String, Integer> hashMapSelectedSpec = new LinkedHashMap<>();
    /**
     * Selected value IDs in hashMapSelectedSpec order, refilled on each chip tap and joined into
     * the lookup key.
     */
    private int[] specListSort;
    /**
     * Parsed goods_storage; caps the plus button and clamps the quantity sent by the cart and buy
     * buttons.
     */
    private int storage = 0;//商品库存
    private int goods_num = 1;//商品购买数量
    private GoodsSpecOperationListener mOperationListener;
    /**
     * These four statics are shared by every instance: newInstance and the detail callback write
     * them, and initView reads whatever was written last.
     */
    private static GoodsDetails goodsDetails = null;
    private static String goodsImg;
    private static String goodsInfo;
    private static String specListStr;
    private ProgressBar mProgressBar;
    private String goods_id;

    private TextView tv_promotion_price;
    private TextView tv_goods_num;
    /**
     * Arrival-notice state; flipped only after the server accepts a subscribe request, and read by
     * refreshNotifyButton.
     */
    private boolean isSubscribed = false;
    /**
     * Set by showBasicInfo; when false the buy-now button sends a subscription request instead of
     * buying.
     */
    private boolean hasStock = true;

    /**
     * Takes the image from goodsBean.goods_image, so goodsBean must not be null. The fragment gets
     * no arguments; all its input lives in the static fields.
     */
    public static GoodsSpecSelectDialogFragment newInstance(GoodsDetails goodsBean, String goods_details_spec, String spec_list) {
        goodsDetails = goodsBean;
        goodsInfo = goods_details_spec;
        goodsImg = goodsDetails.goods_image;
        specListStr = spec_list;

        return new GoodsSpecSelectDialogFragment();
    }

    /**
     * Same as the other overload but with the image URL passed in, which may differ from the
     * bean's own image.
     */
    public static GoodsSpecSelectDialogFragment newInstance(GoodsDetails goodsBean, String goods_details_spec, String spec_list, String goods_img) {
        goodsDetails = goodsBean;
        goodsInfo = goods_details_spec;
        goodsImg = goods_img;
        specListStr = spec_list;

        return new GoodsSpecSelectDialogFragment();
    }

    /**
     * Without a listener the cart and buy buttons still normalise the quantity and dismiss, but
     * report nothing.
     */
    public void setListener(GoodsSpecOperationListener operationListener) {
        this.mOperationListener = operationListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be GoodsDetailsActivity or this cast throws; its selectSpecSource later
        // chooses button labels and routing.
        mActivity = (GoodsDetailsActivity) getActivity();
        //去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the window size and position come from onStart instead of
        // the layout's root params.
        View layoutView = inflater.inflate(R.layout.dialog_goods_detail_spec_select, null);
        ll_goods_detail_spec_select_operation = layoutView.findViewById(R.id.ll_goods_detail_spec_select_operation);
        bt_goods_detail_add_cart_spec = layoutView.findViewById(R.id.bt_goods_detail_add_cart_spec);
        bt_goods_detail_buy_now_spec = layoutView.findViewById(R.id.bt_goods_detail_buy_now_spec);
        mProgressBar = (ProgressBar) layoutView.findViewById(R.id.mProgressBar);
        mProgressBar.setVisibility(View.GONE);
        tv_price_tips = layoutView.findViewById(R.id.tv_price_tips);
        //商品图片
        iv_goods_img = (ImageView) layoutView.findViewById(R.id.iv_goods_img);
        //---商品价格
        tv_promotion_price = (TextView) layoutView.findViewById(R.id.tv_promotion_price);
        //---库存数量的描述
        tv_goods_num = (TextView) layoutView.findViewById(R.id.tv_goods_num);
        et_goods_num = (EditText) layoutView.findViewById(R.id.et_goods_num);
        // Puts the cursor after any preset quantity text.
        et_goods_num.setSelection(et_goods_num.getText().length());
        btn_minus = (Button) layoutView.findViewById(R.id.btn_minus);
        btn_plus = (Button) layoutView.findViewById(R.id.btn_plus);
        //商品规格列表
        ll_spec_container = (LinearLayout) layoutView.findViewById(R.id.ll_spec_container);
        btn_minus.setOnClickListener(this);
        btn_plus.setOnClickListener(this);
        bt_goods_detail_add_cart_spec.setOnClickListener(this);
        bt_goods_detail_buy_now_spec.setOnClickListener(this);
        layoutView.findViewById(R.id.iv_goods_detail_shopping_dialog_close).setOnClickListener(this);

        // initView uses every view field assigned above, so it must run last.
        initView();

        return layoutView;
    }

    /**
     * Rebuilds the dialog from the current static goods data; it runs on first creation and after
     * each spec-change callback. An exception at any step is printed and the remaining steps are
     * skipped, leaving the dialog partly drawn.
     */
    private void initView() {
        ll_spec_container.removeAllViews();
        try {
            goods_id = goodsDetails.goods_id;
            // A goods_storage that is not an integer throws here, which skips both drawing steps
            // below.
            storage = Integer.valueOf(goodsDetails.goods_storage);
            String goods_storage = goodsDetails.goods_storage;
            String goods_price = goodsDetails.goods_price;
            String goods_promotion_price = goodsDetails.goods_promotion_price;
            // New-user goods show their new-user price in place of the promotion price.
            if (goodsDetails.is_newuser_goods == 1) {
                goods_promotion_price = goodsDetails.newuser_goods_price;
            }
            // Any goods_state other than 1 is treated like no stock by showBasicInfo.
            boolean isDown = true;
            if (goodsDetails.goods_state == 1) {
                isDown = false;
            }
            showBasicInfo(goods_price, goods_promotion_price, goods_storage, isDown);
            showSpec();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses goodsInfo: "spec_name" is a list of GoodsSpec whose spec_value is a group ID and
     * spec_name its label; "spec_value" maps each group ID to an object of value ID to label;
     * optional "goods_spec" has the current goods' value IDs as keys. For spec_value
     * {"1":{"12":"M"}} and group "1" named "Size", one row "Size" gets one chip "M" keyed "12".
     */
    private void showSpec() throws Exception {
        //----生成商品规格列表
        JSONObject goods_details_spec_obj = new JSONObject(goodsInfo);
        String spec_name = goods_details_spec_obj.optString("spec_name");
        String goods_details_spec = goods_details_spec_obj.optString("spec_value");
        JSONObject spec_objects = new JSONObject(goods_details_spec);
        Gson gson = new Gson();
        List<GoodsSpec> goodsSpecs = gson.fromJson(spec_name, new TypeToken<List<GoodsSpec>>() {
        }.getType());
        for (GoodsSpec goodsSpec : goodsSpecs) {
            final String specNameId = goodsSpec.spec_value;
            String specNameName = goodsSpec.spec_name;
            // Throws JSONException when a listed group has no values, which ends showSpec with the
            // rows drawn so far.
            String specValStr = spec_objects.getString(specNameId);
            JSONObject specValObject = new JSONObject(specValStr);
            Iterator iterator = specValObject.keys();
            LinearLayout llSpecNames = (LinearLayout) View.inflate(mActivity, R.layout.item_spec_goods_detail, null);
            TextView tvSpecNameName = (TextView) llSpecNames.findViewById(R.id.specNameID);
            FlowLayout fl_spec_list = (FlowLayout) llSpecNames.findViewById(R.id.flow_layout_specID);
            tvSpecNameName.setText(specNameName);
            while (iterator.hasNext()) {
                String specValueId = iterator.next().toString();
                String specValueName = specValObject.getString(specValueId);
                final Spec spec = new Spec();
                spec.setSpecID(specValueId);
                spec.setSpecName(specValueName);

                LinearLayout fl = (LinearLayout) View.inflate(mActivity, R.layout.item_spec_select, null);
                final CheckBox tv_specvalues = (CheckBox) fl.findViewById(R.id.specValuesID);
                final ImageView iv_tag_select = (ImageView) fl.findViewById(R.id.iv_tag_select);
                tv_specvalues.setText(specValueName);
                fl_spec_list.addView(fl);
                // Registers the chip so later taps can restyle it by value ID.
                viewsSpec.put(specValueId, fl);
                String goods_spec = goods_details_spec_obj.optString("goods_spec");
                //----用以接口数据显示选中样式
                if (!KiliUtils.isEmpty(goods_spec)) {
                    JSONObject jsonObject_spec = new JSONObject(goods_spec);
                    Iterator tempIterator = jsonObject_spec.keys();
                    while (tempIterator.hasNext()) {
                        String key = tempIterator.next().toString();
                        if (key.equals(specValueId)) {
                            iv_tag_select.setVisibility(View.VISIBLE);
                            tv_specvalues.setBackgroundResource(R.drawable.shape_item_spec_goods_detail_sel);
                            tv_specvalues.setTextColor(Color.WHITE);
                            hashMapSelectedSpec.put(specNameId, Integer.parseInt(specValueId));
                        }
                    }
                }
                // Each chip tap selects its value, redraws the selection, and asks for the goods
                // that match the new combination.
                tv_specvalues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress bar stays visible until the detail callback or a lookup
                        // failure hides it.
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Replaces any earlier choice in the same group, keeping one value per
                        // group.
                        hashMapSelectedSpec.put(specNameId, Integer.parseInt(specValueId));
                        // Clears the selected style from every chip, then restores it on chips
                        // whose ID equals a selected value. The inner loop refills specListSort on
                        // each pass; the copy left after the last pass is used below.
                        for (Object mapId : viewsSpec.keySet()) {
                            String mapkey = mapId.toString();
                            LinearLayout ll = (LinearLayout) viewsSpec.get(mapkey);
                            CheckBox tv_specvalues = (CheckBox) ll.findViewById(R.id.specValuesID);
                            ImageView iv_tag_select = (ImageView) ll.findViewById(R.id.iv_tag_select);
                            iv_tag_select.setVisibility(View.INVISIBLE);
                            tv_specvalues.setBackgroundResource(R.drawable.shape_item_spec_goods_detail_def);
                            tv_specvalues.setTextColor(Color.BLACK);
                            Iterator it = hashMapSelectedSpec.keySet().iterator();
                            specListSort = new int[hashMapSelectedSpec.size()];
                            int i = 0;
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String values = String.valueOf(hashMapSelectedSpec.get(key));
                                specListSort[i] = hashMapSelectedSpec.get(key);
                                i++;
                                // Compares the chip's ID string with the stored integer turned
                                // back into text; an ID such as "05" becomes "5" after parseInt
                                // and would not match.
                                if (mapkey.equals(values)) {
                                    iv_tag_select.setVisibility(View.VISIBLE);
                                    tv_specvalues.setBackgroundResource(R.drawable.shape_item_spec_goods_detail_sel);
                                    tv_specvalues.setTextColor(Color.WHITE);
                                }
                            }
                        }
                        //重新获取商品详情
                        String specList = "";
                        // For selected IDs 12 and 34 this builds "|12|34", and the next line
                        // removes the first "|" (escaped because replaceFirst takes a regex) to
                        // give "12|34".
                        for (int i1 = 0; i1 < specListSort.length; i1++) {
                            specList += "|" + specListSort[i1];
                        }
                        specList = specList.replaceFirst("\\|", "");
                        JSONObject specListObject = null;
                        try {
                            specListObject = new JSONObject(specListStr);
                            // Throws when the spec list has no entry for the combination; the
                            // catch hides the progress bar and goods_id keeps its old value,
                            // although the chip styles have already changed.
                            goods_id = specListObject.getString(specList);
                            //请求商品详情
                            EventBus.getDefault().post(new GetGoodsDetailEvent(goods_id, new GetGoodsDetailEvent.EventCallBack() {
                                @Override
                                public void onBack(String goods_img, GoodsDetails goodsDetailsTemp, String details_spc, String spec_list_temp) {
                                    try {
                                        mProgressBar.setVisibility(View.GONE);
                                        // Overwrites the shared static state before initView, so
                                        // the redraw and any later dialog use the new goods.
                                        // hashMapSelectedSpec is kept and re-seeded from the new
                                        // goods_spec.
                                        goodsDetails = goodsDetailsTemp;
                                        goodsInfo = details_spc;
                                        goodsImg = goods_img;
                                        specListStr = spec_list_temp;
                                        initView();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBar.setVisibility(View.GONE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            ll_spec_container.addView(llSpecNames);
        }

    }

    /**
     * Returns true when notifications are enabled or on releases below KitKat. Otherwise it shows
     * a prompt whose OK button opens notification settings, and returns false at once without
     * waiting for the answer; both buttons log the choice.
     */
    private boolean checkNeedOpenPushPermission() {
        final Context mContext = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean hasPermission = NotificationUtil.isNotificationEnabled(mContext);
            if (!hasPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.dialog_title_tips).setMessage(R.string.dialog_content_opennotify);
                builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        NotificationUtil.gotoSet(mContext);
                        KiliTracker.getInstance().trackNotifyEvent("open now", "goods_details");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        KiliTracker.getInstance().trackNotifyEvent("close", "goods_details");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Toggles the arrival subscription. Only subscribing needs notifications on, so cancelling
     * skips the prompt; both need a login. The request sends status "on" or "off" for the current
     * goods_id.
     */
    private void setSubscribeGoodsStatus() {
        if (!isSubscribed && !checkNeedOpenPushPermission()) {
            return;
        }
        if (!KiliUtils.checkLogin(getActivity())) {
            return;
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("goods_id", goods_id);
        params.put("goods_name", goodsDetails.goods_name);
        if (isSubscribed) {
            params.put("status", "off");
        } else {
            params.put("status", "on");
        }
        ApiManager.mPost(KiliUtils.getNewApiUrl("/siteCode/v1/user/subscribeGoods"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // The reply can arrive after the fragment has left its activity, so it is dropped
                // then.
                if (null == getActivity()) {
                    return;
                }
                if (responseResult != null && !getActivity().isFinishing()) {
                    if (200 == responseResult.code) {
                        // The state flips only on code 200, so a refused request leaves the button
                        // as it was.
                        isSubscribed = !isSubscribed;
                        Map properties = new HashMap<>();
                        try {
                            if (isSubscribed) {
                                properties.put("State", "subscription");
                            } else {
                                properties.put("State", "cancel_subscription");
                            }
                            properties.put("goods_id", goods_id);
                            KiliTracker.getInstance().trackEvent("SubscribeGoods", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String success = "We will notify you the arrival of this item via message and app notification.";
                        if (isSubscribed) {
                            showImageToast(success);
                        } else {
                            success = "Cancel success";
                            ToastUtil.toast(success);
                        }
                        refreshNotifyButton();
                    } else if (!TextUtils.isEmpty(responseResult.error)) {
                        ToastUtil.toast(responseResult.error);
                    }
                }
            }
        });
    }

    /**
     * Inserts a check image at index 0 of the toast's own LinearLayout, ahead of the text. When
     * getView returns null there is no layout to change and a plain ToastUtil toast is used.
     */
    private void showImageToast(String tips) {
        Toast mToast = Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT);
        LinearLayout layout = (LinearLayout) mToast.getView();
        if (layout != null) {
            // Shifts the centred toast 20 px right and 69 px down.
            mToast.setGravity(Gravity.CENTER, 20, 69);
            ImageView image = new ImageView(getActivity());
            image.setImageResource(R.drawable.iv_signed);
            layout.addView(image, 0);
            mToast.setView(layout);
            mToast.show();
        } else {
            ToastUtil.toast(tips);
        }
    }

    /**
     * Not subscribed: green background, row enabled, "notify" label. Subscribed: row disabled and
     * "cancel" label, keeping the earlier background. The buy-now button's own enabled state is
     * set by the callers.
     */
    private void refreshNotifyButton() {
        if (!isSubscribed) {
            ll_goods_detail_spec_select_operation.setBackgroundResource(R.drawable.selector_goods_detail_green_buy_now);
            ll_goods_detail_spec_select_operation.setEnabled(true);
            bt_goods_detail_buy_now_spec.setText(R.string.text_sure_notify);
        } else {
            ll_goods_detail_spec_select_operation.setEnabled(false);
            bt_goods_detail_buy_now_spec.setText(R.string.text_cancel_notify);
        }
    }

    /**
     * Runs only when showBasicInfo finds no stock. Logged-out users count as unsubscribed and get
     * an enabled notify button at once. Otherwise the server's "subscribe" flag is read, with
     * optBoolean giving false when it is missing.
     */
    private void getSubscribeGoodsStatus() {
        if (!KiliUtils.isLogin()) {
            isSubscribed = false;
            bt_goods_detail_buy_now_spec.setEnabled(true);
            refreshNotifyButton();
            return;
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("goods_id", goods_id);
        params.put("search[]", "subscribe");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/siteCode/v1/user/getGoodsCustomizeInfo"), params, new CommonCallback() {
            // On a network error the button is re-enabled with the previous subscription state.
            @Override
            public void onError(Call call, Exception e) {
                bt_goods_detail_buy_now_spec.setEnabled(true);
                refreshNotifyButton();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // On any other code the buy-now button stays disabled, as showBasicInfo left it.
                if (200 == responseResult.code) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseResult.datas);
                        isSubscribed = jsonObject.optBoolean("subscribe");
                        bt_goods_detail_buy_now_spec.setEnabled(true);
                        refreshNotifyButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Draws image, price, stock text, flash tip, button labels, quantity editing and enabled
     * states. Later steps override earlier ones: the stock block replaces the source-based labels
     * through getSubscribeGoodsStatus, and the new-user block overrides quantity editing.
     */
    private void showBasicInfo(String goods_price, String goods_promotion_price, String goods_storage, boolean isDown) {
        //调用加载图片方法
        ImageManager.load(MyShopApplication.getInstance(), goodsImg, R.drawable.ic_goods_def_180, iv_goods_img);
        ll_goods_detail_spec_select_operation.setBackgroundResource(R.drawable.selector_goods_detail_buy_now);
        //--商品价格
        if (!KiliUtils.isEmpty(goods_promotion_price)) {
            tv_promotion_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods_promotion_price));
        } else {
            tv_promotion_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods_price));
        }
        //---库存数量的描述----
        if (isDown) {
            tv_goods_num.setText(mActivity.getString(R.string.text_goods_out_stock));
        } else {
            // The text check uses the raw string, so "0" or empty reads out of stock while the
            // integer storage check comes later.
            if (KiliUtils.isEmpty(goods_storage) || "0".equals(goods_storage)) {
                tv_goods_num.setText(mActivity.getString(R.string.text_goods_out_stock));
            } else {
                tv_goods_num.setText(mActivity.getString(R.string.text_goods_in_stock));
            }
        }
        // Promotion type 3 shows "(Flash price)" and fixes the quantity at 1; the plus button
        // ignores taps for it.
        if (goodsDetails.goods_promotion_type == 3) {
            tv_price_tips.setVisibility(View.VISIBLE);
            tv_price_tips.setText("(Flash price)");
            resetGoodsNum();
        } else {
            tv_price_tips.setVisibility(View.GONE);
        }

        //----商品弹窗中的bt_goods_detail_add_cart_spec和bt_goods_detail_buy_now_spec 的显示
        if (mActivity.selectSpecSource == 3) {
            bt_goods_detail_add_cart_spec.setVisibility(View.VISIBLE);
            bt_goods_detail_buy_now_spec.setText(mActivity.getText(R.string.text_buy_now));
        } else {
            bt_goods_detail_add_cart_spec.setVisibility(View.GONE);
            bt_goods_detail_buy_now_spec.setText(mActivity.getText(R.string.text_ok));
        }
        //------商品购买数量
        if (goodsDetails.goods_promotion_type == 3) {
            et_goods_num.setFocusable(false);
            et_goods_num.setFocusableInTouchMode(false);
            et_goods_num.setEnabled(false);
        } else {
            et_goods_num.setEnabled(true);
            et_goods_num.setFocusableInTouchMode(true);
            if (et_goods_num != null) {
                // An emptied quantity field is refilled with "1" when the dialog is redrawn.
                if (et_goods_num.getText() == null || TextUtils.isEmpty(et_goods_num.getText())) {
                    et_goods_num.setText("1");
                    et_goods_num.setSelection(1);
                }
            }
        }
        // && binds tighter than ||, so add-to-cart is hidden for flash goods that have flash_info,
        // or for any pre-sell goods.
        if (goodsDetails.goods_promotion_type == 3 && goodsDetails.flash_info != null || goodsDetails.is_pre_sell == 1) {
            bt_goods_detail_add_cart_spec.setVisibility(View.GONE);
        }
        //商品无库存
        if (storage < 1 || isDown) {
            ll_goods_detail_spec_select_operation.setEnabled(false);
            bt_goods_detail_add_cart_spec.setEnabled(false);
            bt_goods_detail_buy_now_spec.setEnabled(false);
            hasStock = false;
            getSubscribeGoodsStatus();
        } else {
            hasStock = true;
            ll_goods_detail_spec_select_operation.setEnabled(true);
            bt_goods_detail_add_cart_spec.setEnabled(true);
            bt_goods_detail_buy_now_spec.setEnabled(true);
        }

        // New-user goods at exactly "1.00" allow one item only and cannot go to the cart.
        if (goodsDetails.is_newuser_goods == 1 && goodsDetails.newuser_goods_price.equals("1.00")) {
            resetGoodsNum();
            et_goods_num.setEnabled(false);
            bt_goods_detail_add_cart_spec.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text reads as 1; text that is not an integer makes Integer.valueOf throw.
     */
    private int readGoodsNum() {
        String typed = et_goods_num.getText().toString();
        return Integer.valueOf(KiliUtils.isEmpty(typed) ? defaultCharset : typed);
    }

    /**
     * Sets the quantity to 1 and puts the cursor after the digit.
     */
    private void resetGoodsNum() {
        goods_num = 1;
        et_goods_num.setText("" + goods_num);
        et_goods_num.setSelection(("" + goods_num).length());
    }

    /**
     * Sizes the window once it exists: full width, three quarters of the screen height (1920 px
     * gives 1440), pinned to the bottom with the dialog animation. Clearing the decor padding and
     * using a transparent ColorDrawable lets the layout reach the edges. A failure shows its
     * message and dismisses the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            int screenHeight = SystemHelper.getScreenHeight(window.getContext());
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = screenHeight * 3 / 4;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialogAnim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ToastUtil.toast(e.getMessage());
                dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Early returns log the click themselves because they skip the shared tracking call at the
     * end.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_minus:
                // Minus never goes below 1: a field showing 1 is left unchanged.
                goods_num = readGoodsNum();
                if (goods_num > 1) {
                    goods_num = goods_num - 1;
                    et_goods_num.setText(goods_num + "");
                }
                break;
            case R.id.btn_plus:
                if (goodsDetails.goods_promotion_type == 3) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (goodsDetails.is_newuser_goods == 1 && goodsDetails.newuser_goods_price.equals("1.00")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                goods_num = readGoodsNum();
                // Plus stops at stock: with storage 3 and the field at 3, the value stays 3.
                if (goods_num < storage) {
                    goods_num = goods_num + 1;
                    et_goods_num.setText(goods_num + "");
                }
                break;
            case R.id.iv_goods_detail_shopping_dialog_close:
                dismiss();
                break;
            case R.id.bt_goods_detail_add_cart_spec:
                //---商品加入购物车
                goods_num = readGoodsNum();
                if (goods_num == 0) {
                    goods_num = 1;
                }
                if (goods_num > storage) {
                    goods_num = storage;
                }
                et_goods_num.setText("" + goods_num);
                if (mOperationListener != null)
                    mOperationListener.add2cart(goods_id, goods_num);
                dismiss();//关闭对话框
                break;
            case R.id.bt_goods_detail_buy_now_spec:
                // Without stock this button toggles the arrival subscription and keeps the dialog
                // open.
                if (!hasStock) {
                    setSubscribeGoodsStatus();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                goods_num = readGoodsNum();
                if (goods_num == 0) {
                    goods_num = 1;
                }
                if (goods_num > storage) {
                    goods_num = storage;
                }
                et_goods_num.setText("" + goods_num);
                if (mOperationListener != null) {
                    // Source 1 sends the quantity to the cart; every other source checks out,
                    // passing the promotion type.
                    if (mActivity.selectSpecSource == 1) {
                        mOperationListener.add2cart(goods_id, goods_num);
                    } else {
                        mOperationListener.checkout(goods_id, goods_num, goodsDetails.goods_promotion_type);
                    }
                }
                dismiss();//关闭对话框
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    //写一个显示的方法
    @Override
    public void show(FragmentManager manager, String tag) {
        //调用这个方法来判断当前Fragment是否已经被添加进去
        if (!this.isAdded()) {
            // Sets DialogFragment's private mDismissed and mShownByMe by reflection, as its own
            // show method does, then adds the fragment with commitAllowingStateLoss so showing
            // after state saving does not throw. A reflection failure is printed and the
            // transaction still runs; an added fragment ignores the call.
            try {
                Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
                Field dismissedField = dialogFragmentClass.getDeclaredField("mDismissed");
                dismissedField.setAccessible(true);
                Field shownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
                shownByMeField.setAccessible(true);
                dismissedField.set(this, false);
                shownByMeField.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 开启事务
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // 添加对话框Fragment
            fragmentTransaction.add(this, tag);
            // 提交事务
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Both methods receive the goods ID of the current spec combination, which can differ from the
     * first goods shown, and the clamped quantity.
     */
    public interface GoodsSpecOperationListener {
        void add2cart(String goodsId, int count);

        void checkout(String goodsId, int count, int goods_promotion_type);
    }


    public void refreshUI(){

    }

    /**
     * These lifecycle overrides pass visibility and view changes to the Sensors Data SDK for page
     * tracking after the normal handling.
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
