/*
 * Turns a VoucherList record into the text, colours and backgrounds of a voucher card, and claims
 * a voucher through the server. setAvailableVoucherAdapter picks a colour scheme from the seller
 * flag and voucher_type and passes it to setAvailableView. The three show methods then fill the
 * title, the scene sentence and the valid date for the my-vouchers list, the claim dialog and the
 * order page. receiveVoucher sends the claim request and shows server messages as toasts. When the
 * server reports nothing more to claim, it greys out the caller's button and sets
 * voucher_available to 0, so later binds keep that state.
 */
package net.elrotia.shop.ui.voucher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helpers: every method is static and works only on the record and views passed in.
 */
public class VoucherViewUtil {
    /**
     * set voucher adapter of available type
     */
    public static void setAvailableVoucherAdapter(VoucherList voucher, TextView tvTitle, TextView tvValueType,
                                                  Button button, View leftLayout, boolean isSmall) {
        // Platform vouchers (voucher_is_seller 0) branch on voucher_type: "6", "3" and "2" each
        // get their own scheme, and any other value, null included, gets the platform goods
        // scheme. Every seller voucher gets the seller scheme whatever its type. isSmall only
        // changes the card background for the "6", platform goods and seller schemes.
        if (voucher.voucher_is_seller == 0) {
            if ("6".equals(voucher.voucher_type)) {
                //Goods
                setAvailableView(tvTitle, tvValueType, button, leftLayout, "Goods Voucher", R.color.color_ffb615,
                        R.drawable.shape_btn_voucher_platform_category_bg,
                        isSmall ? R.drawable.bg_voucher_platform_category_small : R.drawable.bg_voucher_platform_category);
            } else if ("3".equals(voucher.voucher_type)) {
                //Shipping
                setAvailableView(tvTitle, tvValueType, button, leftLayout, "Shipping Voucher",
                        R.color.color_00cc66, R.drawable.shape_btn_voucher_shipping_bg, R.drawable.bg_voucher_shipping);
            } else if ("2".equals(voucher.voucher_type)) {
                //Airtime
                setAvailableView(tvTitle, tvValueType, button, leftLayout, "Airtime Voucher", R.color.color_7a47fe,
                        R.drawable.shape_btn_voucher_airtime_bg, R.drawable.bg_voucher_airtime);
            } else {
                //Platform
                setAvailableView(tvTitle, tvValueType, button, leftLayout, "Goods Voucher", R.color.color_orange_F76900,
                        R.drawable.shape_btn_voucher_platform_goods_bg,
                        isSmall ? R.drawable.bg_voucher_platform_goods_small : R.drawable.bg_voucher_platform_goods);
            }
        } else {
            //Seller
            setAvailableView(tvTitle, tvValueType, button, leftLayout, "Goods Voucher", R.color.color_orange_F76900,
                    R.drawable.shape_btn_voucher_seller_bg,
                    isSmall ? R.drawable.bg_voucher_seller_small : R.drawable.bg_voucher_seller);
        }
    }

    /**
     * tvTitle and leftLayout are used without checks and must be non-null, while tvValueType and
     * button may be null and are then skipped. textColor and both background arguments are
     * resource ids, not resolved colours.
     */
    private static void setAvailableView(TextView tvTitle, TextView tvValueType, Button button, View leftLayout,
                                         String text, int textColor, int btnBgResId, int layoutBgResId) {
        Context context = tvTitle.getContext();
        int colorMain = context.getResources().getColor(textColor);
        tvTitle.setTextColor(colorMain);
        if (tvValueType != null) {
            tvValueType.setTextColor(colorMain);
            tvValueType.setText(text);
        }
        if (button != null) {
            button.setBackgroundResource(btnBgResId);
        }
        leftLayout.setBackgroundResource(layoutBgResId);
    }

    /**
     * Fills a my-vouchers card in this order: optional valid date, then a scene sentence with part
     * of it coloured by KiliUtils.setPartTextColor, then the title. Because the title is set last,
     * an exception while building the scene text (for example a null store name on a seller
     * voucher) is caught below and leaves the title unchanged.
     */
    public static void showVoucherListInfo(VoucherList voucherList, TextView tvTitle, TextView tvScene, TextView tvValidDate) {
        try {
            Context context = tvTitle.getContext();
            int colorMain = context.getResources().getColor(R.color.color_font_title);
            //Show Valid Date
            if (tvValidDate != null && voucherList.voucher_t_available != null) {
                if (voucherList.voucher_t_available.contains("-")) {
                    // Splits on every '-': "A-B" shows "Valid:A-\nB", while "A-B-C" shows only A
                    // and B. "A-" splits into one part and falls back to the whole string.
                    String[] validDates = voucherList.voucher_t_available.split("-");
                    if (validDates.length > 1) {
                        tvValidDate.setText(String.format("Valid:%s-\n%s", validDates[0], validDates[1]));
                    } else {
                        tvValidDate.setText(String.format("Valid:%s", voucherList.voucher_t_available));
                    }
                } else {
                    tvValidDate.setText(String.format("Valid:%s", voucherList.voucher_t_available));
                }
            }
            //Show Scene Info
            String sceneTxt;
            if (voucherList.voucher_is_seller == 1) {
                //Seller voucher
                if (voucherList.voucher_use_type == 1) {
                    //No minimum spend
                    if (voucherList.type == 1)
                        sceneTxt = "Available with Some products in store " + voucherList.voucher_store_name;
                    else if (voucherList.type == 2) {
                        sceneTxt = "Available in " + voucherList.voucher_use_name + " products in store " + voucherList.voucher_store_name;
                    } else {
                        sceneTxt = "Available in store " + voucherList.voucher_store_name;
                    }
                } else {
                    //Have minimum spend
                    String limitTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_limit);
                    if (voucherList.type == 1) {
                        sceneTxt = "Available above " + limitTxt + " in Some products in store " + voucherList.voucher_store_name;
                    } else if (voucherList.type == 2) {
                        if (voucherList.voucher_settlement_type == 1) {
                            sceneTxt = "Available for products above " + limitTxt + " in " + voucherList.voucher_use_name + " products in store " + voucherList.voucher_store_name;
                        } else {
                            sceneTxt = "Available above " + limitTxt + " in " + voucherList.voucher_use_name + " products in store " + voucherList.voucher_store_name;
                        }
                    } else {
                        sceneTxt = "Available above " + limitTxt + " in store " + voucherList.voucher_store_name;
                    }
                }
                // The store name ends every seller sentence, so the coloured span is its last
                // store-name-length characters: for store "Abc", "Available in store Abc" is 22
                // characters and 19 to 22 is coloured.
                KiliUtils.setPartTextColor(tvScene, sceneTxt, sceneTxt.length()
                        - voucherList.voucher_store_name.length(), sceneTxt.length(), colorMain);
            } else {
                //Platform voucher
                String limitTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_limit);
                // All three platform sentences start with "Available above " (16 characters),
                // which is why the highlight below starts at 16 and spans exactly limitTxt; a
                // 4-character limit text colours 16 to 20.
                if ("6".equals(voucherList.voucher_type)) {
                    sceneTxt = "Available above " + limitTxt + " for " + voucherList.voucher_use_name + " products in all stores";
                } else if ("2".equals(voucherList.voucher_type)) {
                    sceneTxt = "Available above " + limitTxt + " in airtime";
                } else {
                    sceneTxt = "Available above " + limitTxt + " in all stores";
                }
                //Highlight the amount after "Available above "
                KiliUtils.setPartTextColor(tvScene, sceneTxt, 16, 16 + limitTxt.length(), colorMain);
            }
            //Show Voucher Title
            if (voucherList.voucher_settlement_type == 1) {
                // Settlement type 1 treats voucher_t_price as a percentage, as in "10% OFF"; any
                // other type shows it as an amount with the currency sign and KiliUtils price
                // formatting.
                tvTitle.setText(voucherList.voucher_t_price + "% OFF");
            } else {
                String priceTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                tvTitle.setText(priceTxt + " OFF");
            }
            // Shipping vouchers (type "3") replace the scene sentence and its highlight with
            // voucher_t_shipping_desc. This step has to run after the scene step to take effect.
            if ("3".equals(voucherList.voucher_type)) {
                sceneTxt = voucherList.voucher_t_shipping_desc;
                tvScene.setText(sceneTxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same date, scene and title as showVoucherListInfo, but the scene is plain text with no
     * coloured span and slightly different wording. There is no separate airtime sentence for
     * platform vouchers, and the title is set inside each branch right after its scene text.
     */
    public static void showVoucherBasicInfoBgOrange(VoucherList voucherList, TextView tvTitle, TextView tvScene, TextView tvValidDate) {
        try {
            //Show Valid Date
            if (tvValidDate != null && voucherList.voucher_t_available != null) {
                if (voucherList.voucher_t_available.contains("-")) {
                    String[] validDates = voucherList.voucher_t_available.split("-");
                    if (validDates.length > 1) {
                        tvValidDate.setText(String.format("Valid:%s-\n%s", validDates[0], validDates[1]));
                    } else {
                        tvValidDate.setText(String.format("Valid:%s", voucherList.voucher_t_available));
                    }
                } else {
                    tvValidDate.setText(String.format("Valid:%s", voucherList.voucher_t_available));
                }
            }
            //Show Scene Info
            String sceneTxt;
            if (voucherList.voucher_is_seller == 1) {
                //Seller voucher
                if (voucherList.voucher_use_type == 1) {
                    //No minimum spend
                    if (voucherList.type == 1)
                        sceneTxt = "Available with specific products in store " + voucherList.voucher_store_name;
                    else if (voucherList.type == 2) {
                        sceneTxt = "Available for " + voucherList.voucher_use_name + " products in store " + voucherList.voucher_store_name;
                    } else {
                        sceneTxt = "Available in store " + voucherList.voucher_store_name;
                    }
                    tvScene.setText(sceneTxt);
                    if (voucherList.voucher_settlement_type == 1) {
                        tvTitle.setText(voucherList.voucher_t_price + "% OFF");
                    } else {
                        String priceTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                        tvTitle.setText(priceTxt + " OFF");
                    }
                } else {
                    //Have minimum spend
                    String limitTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_limit);
                    if (voucherList.type == 1) {
                        sceneTxt = "Available above " + limitTxt + " for specific products in store " + voucherList.voucher_store_name;
                    } else if (voucherList.type == 2) {
                        sceneTxt = "Available above " + limitTxt + " for " + voucherList.voucher_use_name + " products in store " + voucherList.voucher_store_name;
                    } else {
                        sceneTxt = "Available above " + limitTxt + " in store " + voucherList.voucher_store_name;
                    }
                    tvScene.setText(sceneTxt);
                    if (voucherList.voucher_settlement_type == 1) {
                        tvTitle.setText(voucherList.voucher_t_price + "% OFF");
                    } else {
                        String priceTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                        tvTitle.setText(priceTxt + " OFF");
                    }
                }
            } else {
                //Platform voucher
                String limitTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_limit);
                if ("6".equals(voucherList.voucher_type)) {
                    sceneTxt = "Available above " + limitTxt + " for " + voucherList.voucher_use_name + " products in all stores";
                } else {
                    sceneTxt = "Available above " + limitTxt + " in all stores";
                }
                tvScene.setText(sceneTxt);
                //Show Voucher Title
                if (voucherList.voucher_settlement_type == 1) {
                    tvTitle.setText(voucherList.voucher_t_price + "% OFF");
                } else {
                    String priceTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                    tvTitle.setText(priceTxt + " OFF");
                }
            }
            // Runs after both the seller and the platform branch, so a shipping voucher's scene
            // always ends up as voucher_t_shipping_desc.
            if ("3".equals(voucherList.voucher_type)) {
                sceneTxt = voucherList.voucher_t_shipping_desc;
                tvScene.setText(sceneTxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the compact order-page card. The scene names the source, either "From " plus the store
     * name for seller vouchers or the platform name, and colours the text after the 5-character
     * "From " prefix. The title shows the discount, and its text is the same whether or not the
     * voucher has a minimum spend.
     */
    public static void showOrderPageVoucher(VoucherList voucherList, TextView tvTitle, TextView tvScene) {
        try {
            Context context = tvTitle.getContext();
            int colorMain = context.getResources().getColor(R.color.color_font_title);
            if (voucherList.voucher_is_seller == 1) {
                //Seller voucher
                String fromStoreTxt = "From " + voucherList.voucher_store_name;
                KiliUtils.setPartTextColor(tvScene, fromStoreTxt, 5, 5 + voucherList.voucher_store_name.length(), colorMain);
            } else {
                //Platform voucher
                KiliUtils.setPartTextColor(tvScene, "From Elrotia", 5, 13, colorMain);
            }
            if (voucherList.voucher_use_type == 1) {
                //No minimum spend
                if (voucherList.voucher_settlement_type == 1) {
                    tvTitle.setText(voucherList.voucher_t_price + "% OFF");
                } else {
                    String titleTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                    tvTitle.setText(titleTxt + " OFF");
                }
            } else {
                //Have minimum spend
                if (voucherList.voucher_settlement_type == 1) {
                    tvTitle.setText(voucherList.voucher_t_price + "% OFF");
                } else {
                    String titleTxt = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(voucherList.voucher_t_price);
                    tvTitle.setText(titleTxt + " OFF");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Claims voucherList for the logged-in user. context is cast directly, so it must be a
     * BaseActivity; its dialog is opened before the request and cancelled in onAfter. The GET to
     * Constant.URL_GET_VOUCHER sends vid and the login key, sends is_seller as "1" for every
     * voucher, and sends receive_source only when it is non-empty.
     */
    public static void receiveVoucher(Context context, VoucherList voucherList, Button btnVoucherUseNow,
                                      ImageView ivVoucherReceived, String receiveSource) {
        BaseActivity activity = (BaseActivity) context;
        activity.weixinDialogInit();
        Map<String, String> map = new HashMap<>(10);
        map.put("is_seller", "1");
        map.put("vid", voucherList.voucher_t_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        if (!TextUtils.isEmpty(receiveSource))
            map.put("receive_source", receiveSource);
        OkHttpUtils.get().url(Constant.URL_GET_VOUCHER).params(map).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        // Starts as true, so if result.datas fails to parse or lacks hasmore, the
                        // button stays claimable. If hasmore parses but msg is missing, the parsed
                        // value is kept and no toast is shown.
                        boolean hasMore = true;
                        try {
                            // result.datas is read as a JSON object holding hasmore and msg; a
                            // non-empty msg is shown as a toast.
                            JSONObject data = new JSONObject(result.datas);
                            hasMore = data.getBoolean("hasmore");
                            String msg = data.getString("msg");
                            if (!KiliUtils.isEmpty(msg)) {
                                ToastUtil.toast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // hasmore false means nothing more can be claimed. The button is greyed
                        // and disabled and the received icon is shown. voucher_available is set to
                        // 0 so that GetVoucherListDialogAdapter binds the same disabled state when
                        // the row is redrawn.
                        if (!hasMore) {
                            //Update button status of received
                            btnVoucherUseNow.setBackgroundResource(R.drawable.shape_btn_voucher_received_gray_bg);
                            btnVoucherUseNow.setEnabled(false);
                            ivVoucherReceived.setVisibility(View.VISIBLE);
                            voucherList.voucher_available = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network or transport failures are shown as the raw exception text, and the
                // button is left as it was.
                ToastUtil.toast(e.toString());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog opened before the request; a failure here is only logged.
                try {
                    activity.cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
