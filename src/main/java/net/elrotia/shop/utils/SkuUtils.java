/*
 * Builds lookup maps from SKU attribute-value combinations to SKU beans and helps display selected
 * spec names. skuCollection and skuActivityCollection parse each SKU key into its values. They
 * then use combineSkuKeys, which takes subset masks from combinationMasks, to list every partial
 * selection. Each SKU is registered under every joined partial key through putSku or putFlashSku,
 * and finally under its full key. The other methods dedupe or sort spec value lists in place and
 * colour selected spec names in a TextView.
 */
package net.elrotia.shop.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashSalesDetailsBean;
import net.elrotia.shop.bean.GoodsDetailsInfo;

import org.jetbrains.annotations.NotNull;

public class SkuUtils {

    /**
     * The key is the combination's values joined with ";". When the key already exists, the entry
     * becomes a new bean filled from skusBean's key, skuId, activityList and inventory, not from
     * the earlier entry, so the SKU processed last wins.
     */
    public static void putFlashSku(HashMap result, ArrayList combArrItem, FlashSalesDetailsBean.AllSkusBean skusBean) {
        String key = TextUtils.join(";", combArrItem);
        if (result.keySet().contains(key)) {
            FlashSalesDetailsBean.AllSkusBean info = new FlashSalesDetailsBean.AllSkusBean();
            info.key = skusBean.key;
            info.skuId = skusBean.skuId;
            info.activityList = skusBean.activityList;
            info.inventory = skusBean.inventory;
            result.remove(key);
            result.put(key, info);
        } else {
            result.put(key, skusBean);
        }
    }


    /**
     * Same rule as putFlashSku: on a repeated key, a fresh bean copied field by field from
     * skusBean replaces the old entry. List and object fields such as images are shared
     * references, not copies.
     */
    public static void putSku(HashMap result, ArrayList combArrItem, GoodsDetailsInfo.SkusBean skusBean) {
        String key = TextUtils.join(";", combArrItem);
        if (result.keySet().contains(key)) {
            GoodsDetailsInfo.SkusBean info = new GoodsDetailsInfo.SkusBean();
            info.key = skusBean.key;
            info.id = skusBean.id;
            info.skuId = skusBean.skuId;
            info.title = skusBean.title;
            info.videoCoverUrl = skusBean.videoCoverUrl;
            info.videoUrl = skusBean.videoUrl;
            info.price = skusBean.price;
            info.inventoryStatus = skusBean.inventoryStatus;
            info.inventory = skusBean.inventory;
            info.listPrice = skusBean.listPrice;
            info.salePrice = skusBean.salePrice;
            info.dealPrice = skusBean.dealPrice;
            info.selected = skusBean.selected;
            info.status = skusBean.status;
            info.images = skusBean.images;
            info.imageUrls = skusBean.imageUrls;
            info.activityType = skusBean.activityType;
            info.activityPrice = skusBean.activityPrice;
            info.activityId = skusBean.activityId;
            info.startTime = skusBean.startTime;
            info.queryTime = skusBean.queryTime;
            info.endTime = skusBean.endTime;
            info.tips = skusBean.tips;
            result.remove(key);
            result.put(key, info);
        } else {
            result.put(key, skusBean);
        }
    }

    // Returns every combination of the given attributes with 1 to length - 1 elements
    public static ArrayList combineSkuKeys(String[] skuList) {
        // A null or empty array gives null rather than an empty list. A single attribute gives an
        // empty list, because the size loop starts at 1 and stops before len. For {red, L, cotton}
        // the order is [red], [L], [cotton], [red, L], [red, cotton], [L, cotton], each keeping
        // the input order.
        if (skuList == null || skuList.length <= 0) {
            return null;
        }
        int len = skuList.length;
        ArrayList result = new ArrayList();
        for (int n = 1; n < len; n++) {
            ArrayList masks = combinationMasks(len, n);
            for (int m = 0; m < masks.size(); m++) {
                Integer[] mask = (Integer[]) masks.get(m);
                ArrayList comb = new ArrayList();
                for (int i = 0; i < mask.length; i++) {
                    if (mask[i] == 1) {
                        comb.add(skuList[i]);
                    }
                }
                result.add(comb);
            }
        }
        return result;
    }

    // Builds all n-element 0/1 masks with m ones by repeatedly swapping the first "10" to "01"
    public static ArrayList combinationMasks(int n, int m) {
        // combineSkuKeys calls this only with 1 <= m < n, where a "10" pair exists until all ones
        // reach the right end.
        if (m <= 0) {
            return new ArrayList();
        }
        ArrayList result = new ArrayList();
        Integer[] bm = new Integer[n];
        for (int i = 0; i < n; i++) {
            if (i < m) {
                bm[i] = 1;
            } else {
                bm[i] = 0;
            }

        }
        result.add(bm.clone());
        boolean found = true;
        while (found) {
            int b = 0;
            for (int i = 0; i < n - 1; i++) {
                if (bm[i] == 1 && bm[i + 1] == 0) {
                    // The b ones seen before position i are packed back to the far left before the
                    // swap. Trace for n=3, m=2: 110, then 101 (b=1 keeps index 0 set), then 011.
                    for (int j = 0; j < i; j++) {
                        if (j < b) {
                            bm[j] = 1;
                        } else {
                            bm[j] = 0;
                        }
                    }
                    bm[i] = 0;
                    bm[i + 1] = 1;
                    Integer[] ba = bm.clone();
                    result.add(ba);
                    // Stops once the last m positions are all ones, the final mask, e.g.
                    // "011".substring(1) is "11".
                    if (!TextUtils.join("", ba).substring(n - m).contains("0")) {
                        found = false;
                    }
                    break;
                }
                if (bm[i] == 1) {
                    b++;
                }
            }
        }


        return result;
    }


    /**
     * Only neighbouring entries are compared, so each run of equal pid keeps its first element.
     * For example, pids [1,1,2,1] become [1,2,1], so the list must be grouped by pid for every
     * repeat to go. The j-- re-tests the same slot against its new neighbour after a removal.
     */
    public static void deleteRepeatSelectSkuData(List<GoodsDetailsInfo.SpecsBean.ValuesBean> values) {
        for (int i = 0; i < values.size() - 1; i++) {
            for (int j = 0; j < values.size() - 1 - i; j++) {
                if (values.get(j).pid == values.get(j + 1).pid) {
                    values.remove(j + 1);
                    j--;
                }
            }
        }


    }

    /**
     * Bubble-sorts the list in place by ascending sortKey. The strict comparison keeps entries
     * with equal keys in their original order, and the reordered argument is the only result.
     */
    public static
    @NotNull
    void
    getSelectSortSkuList(@NotNull ArrayList<GoodsDetailsInfo.SpecsBean.ValuesBean> values) {
        GoodsDetailsInfo.SpecsBean.ValuesBean temp;
        for (int i = 0; i < values.size() - 1; i++) {
            for (int j = 0; j < values.size() - 1 - i; j++) {
                if (values.get(j).sortKey > values.get(j + 1).sortKey) {
                    temp = values.get(j);
                    values.set(j, values.get(j + 1));
                    values.set(j + 1, temp);
                }
            }
        }
    }

    public static void setSkuSpaceNameText(String changeValue, TextView textView) {
        Logger.d("setSkuSpaceNameText====>" + changeValue);
        if (TextUtils.isEmpty(changeValue)) {
            textView.setText("");
            return;
        }
        // "-1" leaves the TextView's current text and colour untouched.
        if (changeValue.equals("-1")) return;
        String[] texts = changeValue.split(",");
        if (texts.length == 0) {
            textView.setText("");
            return;
        }
        // split drops trailing empty pieces, so "S," also lands here. The whole view is
        // recoloured, whereas the multi-value branch colours spans only.
        if (texts.length == 1) {
            textView.setText(texts[0]);
            textView.setTextColor(UIUtils.getColor(R.color.moneyColor));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String text : texts) {
            stringBuilder.append(" ");
            stringBuilder.append(text);
            stringBuilder.append(" ,");
        }
        // Removing the last character drops the trailing comma. "S,Red" becomes " S , Red ", which
        // splits into " S " and " Red ".
        String styleString = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        Logger.d("setSkuSpaceNameText====>" + styleString);
        String[] spaceStr = styleString.split(",");
        SpannableString spannableString = new SpannableString(styleString);
        int index = 0;
        for (String s : spaceStr) {
            int foregroundColor = UIUtils.getColor(R.color.moneyColor);
            spannableString.setSpan(new ForegroundColorSpan(foregroundColor), index, index + s.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The extra 1 skips the uncoloured comma. In the example, spans cover 0-3 and 4-9, and
            // the comma at 3 keeps the view's own colour.
            index += s.length() + 1;
        }
        textView.setText(spannableString);
    }

    public static
    HashMap<String, FlashSalesDetailsBean.AllSkusBean> skuActivityCollection(List<FlashSalesDetailsBean.AllSkusBean> ybSkusBeanList) {
        HashMap<String, FlashSalesDetailsBean.AllSkusBean> result = new HashMap();
        HashMap resultTemp = new HashMap();
        for (FlashSalesDetailsBean.AllSkusBean skusBean : ybSkusBeanList) {
            // Parts are name:value pairs separated by "|". Empty parts and the literal "empty" are
            // skipped, and only the text after the first ":" is kept, so "color:red|size:L"
            // becomes "red;L". A non-empty part without ":" throws ArrayIndexOutOfBoundsException.
            String[] skuKeyAttrs = skusBean.key.split("\\|");
            StringBuilder val = new StringBuilder();
            for (int i = 0; i < skuKeyAttrs.length; i++) {
                String value = skuKeyAttrs[i];
                if (TextUtils.isEmpty(value) || value.equals("empty")) {
                } else {
                    value = value.split(":")[1];
                    if (i == skuKeyAttrs.length - 1) {
                        val.append(value);
                    } else {
                        val.append(value).append(";");
                    }
                }
            }
            // SKUs that produce the same value string overwrite each other, so only the last one
            // in the list is kept.
            resultTemp.put(val.toString(), skusBean);
        }
        for (Object key : resultTemp.keySet()) {
            FlashSalesDetailsBean.AllSkusBean skusBean = (FlashSalesDetailsBean.AllSkusBean) resultTemp.get(key);
            // A trailing ";" left when the last part was skipped (e.g. "red;") is dropped by
            // split, so it adds no empty attribute.
            String[] skuKeyAttrs = ((String) key).split(";");
            ArrayList combArr = combineSkuKeys(skuKeyAttrs);
            for (int i = 0; i < combArr.size(); i++) {
                putFlashSku(result, (ArrayList) combArr.get(i), skusBean);
            }
            // The full key is written after the partial keys and rebuilt by join, so it never
            // carries a trailing ";".
            result.put(TextUtils.join(";", skuKeyAttrs), skusBean);
        }
        return result;
    }

    /**
     * For SKUs "color:red|size:L" and "color:blue|size:L", the result holds red;L and blue;L for
     * the full SKUs, plus red, blue and L. L maps to whichever SKU the HashMap iterated last.
     */
    public static
    HashMap<String, GoodsDetailsInfo.SkusBean> skuCollection(List<GoodsDetailsInfo.SkusBean> ybSkusBeanList) {
        HashMap<String, GoodsDetailsInfo.SkusBean> result = new HashMap();
        HashMap resultTemp = new HashMap();
        for (GoodsDetailsInfo.SkusBean skusBean : ybSkusBeanList) {
            String[] skuKeyAttrs = skusBean.key.split("\\|");
            StringBuilder val = new StringBuilder();
            for (int i = 0; i < skuKeyAttrs.length; i++) {
                String value = skuKeyAttrs[i];
                if (TextUtils.isEmpty(value) || value.equals("empty")) {
                } else {
                    value = value.split(":")[1];
                    if (i == skuKeyAttrs.length - 1) {
                        val.append(value);
                    } else {
                        val.append(value).append(";");
                    }
                }
            }
            resultTemp.put(val.toString(), skusBean);
        }
        Logger.d("resultTemp" + resultTemp.toString());
        for (Object key : resultTemp.keySet()) {
            GoodsDetailsInfo.SkusBean skusBean = (GoodsDetailsInfo.SkusBean) resultTemp.get(key);
            String[] skuKeyAttrs = ((String) key).split(";");
            Logger.d("skuKeyAttrs" + key);
            ArrayList combArr = combineSkuKeys(skuKeyAttrs);
            for (int i = 0; i < combArr.size(); i++) {
                Logger.d("combArr" + ((ArrayList) combArr.get(i)).toString());
                putSku(result, (ArrayList) combArr.get(i), skusBean);
            }
            result.put(TextUtils.join(";", skuKeyAttrs), skusBean);
        }
        Logger.d("result" + result.toString());
        return result;
    }


}
