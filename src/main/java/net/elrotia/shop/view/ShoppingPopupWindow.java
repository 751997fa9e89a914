/*
 * Shows a full-screen product option picker for a goods detail screen and reports the chosen item
 * and quantity through ShippingOperationListener.checkout. The constructor builds and shows the
 * window, then calls initView. initView fills the price, name, stock and image, and renders one
 * row of checkable values per spec name from a goods_spec JSON string. Tapping a value records it
 * per spec name in hashMapSelectedSpec and re-highlights every value. It then joins the selected
 * value ids with "|" and looks the result up in spec_list to swap goods_id to the matching item.
 * refreshUI repeats initView with new details.
 */
package net.elrotia.shop.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.elrotia.widgets.flow.FlowLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetails;
import net.elrotia.shop.bean.GoodsSpec;
import net.elrotia.shop.bean.SimpleGoodsDetail;
import net.elrotia.shop.bean.Spec;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import org.json.JSONObject;

public class ShoppingPopupWindow extends PopupWindow implements OnClickListener {

    private View mMenuView;
    private GoodsDetailsActivity mActivity;
    /**
     * Maps each spec value id to its CheckBox, across all spec names, so a click can repaint every
     * value in one pass.
     */
    private HashMap<String, View> viewsSpec = new HashMap<String, View>();
    /**
     * Spec name id to chosen value id. A LinkedHashMap keeps the order in which names were first
     * selected, and put on an existing key does not move it. That order fixes the order of ids in
     * the spec_list lookup key.
     */
    private LinkedHashMap<String, Integer> hashMapSelectedSpec = new LinkedHashMap<String, Integer>();
    /**
     * JSON object string whose keys are "|"-joined value id combinations and whose values are
     * goods ids, read on each spec click.
     */
    private String spec_list;
    private int[] specListSort;

    private String goods_id;
    /**
     * Parsed from goods_storage in initView. It caps the plus button and gates the checkout
     * button.
     */
    private int storage = 0;
    /**
     * Quantity sent to checkout; only the plus and minus buttons change it, starting from 1.
     */
    private int goods_num = 1;

    private ProgressBar mProgressBar;
    private TextView tv_price, tv_goods_name, tv_promotion_price, tv_goods_num;
    private ImageView iv_goods_img;
    private EditText et_goods_num;
    private Button btn_minus, btn_plus;
    private Button btn_buy;
    private LinearLayout ll_spec_container;
    private ShippingOperationListener mShippingOperationListener;
    private GoodsDetails goodsDetails;

    /**
     * Set only in the constructor; refreshUI does not change it. Type 3 is the flash-price case
     * that hides the add-to-cart path and locks the quantity at its current value.
     */
    private int promotionType;
    private String picUrl;
    public ShoppingPopupWindow(GoodsDetailsActivity mActivity, View mMenuView,
                               GoodsDetails goodsDetails, String spec_list,
                               ArrayList<SimpleGoodsDetail> bundleGoods, String picUrl,
                               ShippingOperationListener mShippingOperationListener,String goods_spec) {
        this.picUrl = picUrl;
        this.goodsDetails = goodsDetails;
        this.mActivity = mActivity;
        this.spec_list = spec_list;
        if (goodsDetails != null)
            promotionType = goodsDetails.goods_promotion_type;
        this.mShippingOperationListener = mShippingOperationListener;
        View mView = View.inflate(this.mActivity, R.layout.dialog_goods_detail_spec_select, null);
        Animation anim = AnimationUtils.loadAnimation(this.mActivity, R.anim.slide_in_from_bottom);
        // The slide-in animation runs on the content view before it is attached, so it plays when
        // the window first draws it.
        mView.startAnimation(anim);

        // The window is MATCH_PARENT in both directions, so the root view covers the screen.
        // Tapping anywhere it handles the click dismisses the picker.
        mView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mProgressBar = (ProgressBar) mView.findViewById(R.id.mProgressBar);
        tv_price = (TextView) mView.findViewById(R.id.tv_price);
        tv_goods_name = (TextView) mView.findViewById(R.id.tv_goods_name);
        iv_goods_img = (ImageView) mView.findViewById(R.id.iv_goods_img);
        tv_promotion_price = (TextView) mView.findViewById(R.id.tv_promotion_price);
        tv_goods_num = (TextView) mView.findViewById(R.id.tv_goods_num);
        et_goods_num = (EditText) mView.findViewById(R.id.et_goods_num);
        btn_minus = (Button) mView.findViewById(R.id.btn_minus);
        btn_plus = (Button) mView.findViewById(R.id.btn_plus);
        ll_spec_container = (LinearLayout) mView.findViewById(R.id.ll_spec_container);
        btn_buy = (Button) mView.findViewById(R.id.bt_goods_detail_buy_now_spec);

        btn_buy.setOnClickListener(this);

        btn_minus.setOnClickListener(this);
        btn_plus.setOnClickListener(this);
        if (goodsDetails != null) {
            int is_pre_sell = goodsDetails.is_pre_sell;
        }
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(mView);
        // showAtLocation runs before initView, so the window is already visible while specs are
        // parsed and added. initView needs the views found above.
        this.showAtLocation(mMenuView, Gravity.BOTTOM, 0, 0);
        initView(this.goodsDetails, goods_spec);
    }

    @SuppressWarnings("deprecation")
    private void initView(GoodsDetails goodsDetails, String goods_spec) {
        // Clears old spec rows so refreshUI does not stack a second set on top of the first.
        ll_spec_container.removeAllViews();
        try {
            goods_id = goodsDetails.goods_id;
            // Integer.valueOf throws on a non-numeric storage string. The outer catch then logs
            // it, and neither price nor specs are shown.
            storage = Integer.valueOf(goodsDetails.goods_storage);
            String goods_storage = goodsDetails.goods_storage;
            String goods_promotion_price = goodsDetails.goods_promotion_price;
            // goods_state != 1 is passed as the out-of-stock flag, so any state other than 1
            // counts as unavailable.
            showBasicInfo(goodsDetails.goods_name, goodsDetails.goods_price,
                    goods_promotion_price, goodsDetails.goods_marketprice,
                    goods_storage, goodsDetails.goods_state != 1);
            //解析规格
            JSONObject jsonObject = new JSONObject(goods_spec);
            //规格名列表
            String spec_name = jsonObject.optString("spec_name");
            //规格值，按规格名Id分组
            String spec_value = jsonObject.optString("spec_value");
            JSONObject spec_value_object = new JSONObject(spec_value);
            Gson gson = new Gson();
            // spec_name is a JSON array of GoodsSpec entries, each pairing a spec name with the id
            // that keys its values in spec_value.
            List<GoodsSpec> spec_name_list = gson.fromJson(spec_name, new TypeToken<List<GoodsSpec>>() {
            }.getType());
            for (GoodsSpec goodsSpec : spec_name_list) {
                final ArrayList<Spec> listSpecValues = new ArrayList<Spec>();

                final String specNameId = goodsSpec.spec_value;                    //规格名Id
                String specNameName = goodsSpec.spec_name;                        //规格名字

                // getString throws if spec_value has no entry for this name id. The outer catch
                // then stops building, and later rows are skipped.
                String specValueName = spec_value_object.getString(specNameId);
                JSONObject specValuesJson = new JSONObject(specValueName);
                Iterator<?> iterator = specValuesJson.keys();

                LinearLayout specNameLinearLayout = (LinearLayout) View.inflate(mActivity, R.layout.item_spec_goods_detail, null);

                //规格名称
                TextView specNameTv = (TextView) specNameLinearLayout.findViewById(R.id.specNameID);
                specNameTv.setText(specNameName);

                FlowLayout mFlowLayout = (FlowLayout) specNameLinearLayout.findViewById(R.id.flow_layout_specID);

                //规格值
                while (iterator.hasNext()) {
                    // JSON keys are strings. Value ids are later parsed with Integer.parseInt, so
                    // they must be numeric.
                    final String specValueId = iterator.next().toString();
                    String specValueNames = specValuesJson.getString(specValueId);

                    Spec specItem = new Spec();
                    specItem.setSpecID(specValueId);
                    specItem.setSpecName(specValueNames);
                    listSpecValues.add(specItem);

                    LinearLayout layout = (LinearLayout) View.inflate(mActivity, R.layout.item_spec_select, null);
                    final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.specValuesID);
                    checkBox.setPadding(10, 10, 10, 10);
                    checkBox.setText(specValueNames);     //规格值名称
                    mFlowLayout.addView(layout);
                    viewsSpec.put(specValueId, checkBox);

                    // goods_spec lists the value ids of the item currently shown. Any value whose
                    // id appears there starts highlighted and pre-selected, so a first click on
                    // another name already has the others filled in.
                    String goods_spec_str = jsonObject.optString("goods_spec");
                    if (!KiliUtils.isEmpty(goods_spec_str)) {
                        JSONObject goods_spec_object = new JSONObject(goods_spec_str);
                        Iterator mIterator = goods_spec_object.keys();
                        while (mIterator.hasNext()) {
                            String mKey = mIterator.next().toString();
                            if (mKey.equals(specValueId)) {             //与当前商品规格相同的即为已选项
                                checkBox.setBackgroundResource(R.drawable.ic_product_detail_color_size_press);
                                checkBox.setPadding(10, 10, 10, 10);
                                hashMapSelectedSpec.put(specNameId, Integer.parseInt(specValueId));            //默认选中当前商品的规格
                            }
                        }
                    }

                    checkBox.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Replaces any earlier choice for the same spec name, so each name
                            // holds at most one value.
                            hashMapSelectedSpec.put(specNameId, Integer.parseInt(specValueId));

                            //刷新选中状态
                            for (Object aViewsSpec : viewsSpec.keySet()) {
                                String mspecValueId = aViewsSpec.toString();
                                CheckBox mcheckBox = (CheckBox) viewsSpec.get(mspecValueId);
                                mcheckBox.setBackgroundResource(R.drawable.ic_product_detail_color_size_normal);
                                mcheckBox.setPadding(10, 10, 10, 10);
                                Iterator<?> iterator = hashMapSelectedSpec.keySet().iterator();
                                int i = 0;
                                specListSort = new int[hashMapSelectedSpec.size()];
                                while (iterator.hasNext()) {
                                    String key = iterator.next().toString();
                                    String selectedValueId = String.valueOf(hashMapSelectedSpec.get(key));

                                    specListSort[i] = hashMapSelectedSpec.get(key);
                                    i++;

                                    if (mspecValueId.equals(selectedValueId)) {
                                        mcheckBox.setBackgroundResource(R.drawable.ic_product_detail_color_size_press);
                                        mcheckBox.setPadding(10, 10, 10, 10);

                                    }
                                }
                            }
                            // With selections {color: 12, size: 40} in that insertion order, the
                            // loop builds "|12|40". replaceFirst then strips the leading bar,
                            // giving the key "12|40".
                            String specMethodChecked = "";                        //拼接选中的规格值ID
                            for (int i = 0; i < specListSort.length; i++) {
                                specMethodChecked = specMethodChecked + "|" + specListSort[i];
                            }
                            specMethodChecked = specMethodChecked.replaceFirst("\\|", "");
                            try {
                                JSONObject jsonObject = new JSONObject(spec_list);
                                // getString throws when spec_list has no entry for the
                                // combination. goods_id then keeps its previous value, so
                                // checkout is disabled.
                                String specMethod = jsonObject.getString(specMethodChecked);        //得到对应的商品ID

                                goods_id = specMethod;
                                // storage and goodsDetails are the ones from the last initView
                                // call, not the newly chosen item, so a switch keeps checkout off
                                // when the shown item was out of stock.
                                if (storage >= 1 && goodsDetails.goods_state == 1) {
                                    enableCheckout();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                disableCheckout();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                ll_spec_container.addView(specNameLinearLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBasicInfo(String goods_name, String goods_price,
                               String goods_promotion_price, String goods_marketprice,
                               String goods_storage, boolean is_goods_state) {
        // picUrl comes from the constructor, so refreshUI keeps the original image.
        ImageManager.load(MyShopApplication.getInstance(), picUrl, R.drawable.ic_goods_default, iv_goods_img);

        goods_name = goods_name == null ? "" : goods_name;
        tv_goods_name.setText(KiliUtils.formatTitle(goods_name));
        // A non-empty promotion price takes precedence. Either price is shown with the currency
        // sign from KiliUtils.
        if (!KiliUtils.isEmpty(goods_promotion_price)) {
            tv_promotion_price.setText(KiliUtils.getCurrencySign()
                    + KiliUtils.formatPrice(goods_promotion_price));
        } else {
            tv_promotion_price.setText(KiliUtils.getCurrencySign()
                    + KiliUtils.formatPrice(goods_price));
        }
        if (is_goods_state) {
            tv_goods_num.setText(mActivity.getString(R.string.text_goods_out_stock));
        } else {
            // Reports in stock only when the state is active and the storage string is neither
            // empty nor "0".
            if (!KiliUtils.isEmpty(goods_storage) && !"0".equals(goods_storage)) {
                tv_goods_num.setText(mActivity.getString(R.string.text_goods_in_stock));
            } else {
                tv_goods_num.setText(mActivity.getString(R.string.text_goods_out_stock));
            }
        }

        if (promotionType == 3) {
            tv_price.setVisibility(View.VISIBLE);
            // Flash-price label text is fixed in English here rather than read from resources.
            tv_price.setText("(Flash price)");
        } else {
            tv_price.setVisibility(View.GONE);
        }

        // Checkout is enabled only when at least one unit is stored and the goods state is 1.
        // Flash-price items (type 3) also go through the add-to-cart disable path.
        if (storage < 1 || is_goods_state) {
            disableAdd2Cart();
            disableCheckout();
        } else {
            if (promotionType == 3) {
                disableAdd2Cart();
            } else {
                enableAdd2Cart();
            }
            enableCheckout();
        }
    }

    private void enableAdd2Cart() {
    }

    private void disableAdd2Cart() {
    }

    private void enableCheckout() {
        btn_buy.setEnabled(true);
        btn_buy.setBackgroundResource(R.drawable.add_to_cart_button_bg);
        // Both states keep white text; only the enabled flag and background change.
        btn_buy.setTextColor(mActivity.getResources().getColor(R.color.color_white));
    }

    private void disableCheckout() {
        btn_buy.setEnabled(false);
        btn_buy.setBackgroundResource(R.drawable.shape_gray_aaa);
        btn_buy.setTextColor(mActivity.getResources().getColor(R.color.color_white));
    }

    // 实现onClick接口
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plus:
                // Flash-price items cannot be increased. Other items stop at storage, so with
                // storage 3 the quantity goes 1, 2, 3 and then stays.
                if (promotionType != 3) {
                    if (goods_num < storage) {
                        goods_num++;
                        et_goods_num.setText("" + goods_num);
                    }
                }
                break;
            case R.id.btn_minus:
                // The quantity never drops below 1.
                if (goods_num > 1) {
                    goods_num--;
                    et_goods_num.setText("" + goods_num);
                }
                break;
            case R.id.bt_goods_detail_buy_now_spec:
                // Sends the goods_id last resolved from spec_list, or the original id if no lookup
                // has succeeded, with the current goods_num.
                mShippingOperationListener.checkout(goods_id, goods_num, promotionType);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ShippingOperationListener {
        void add2cart(String goods_id, int goods_num);

        void checkout(String goods_id, int goods_num, int promotionType);
    }

    /**
     * Rebuilds prices, stock and spec rows from new details and spec JSON. goods_num and
     * promotionType keep their current values.
     */
    public void refreshUI(GoodsDetails goodsDetails, String goods_spec) {
        initView(goodsDetails, goods_spec);
    }
}
