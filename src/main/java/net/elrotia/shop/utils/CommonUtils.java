/*
 * Static helpers that turn raw strings into display text and set up views. Order-log text is
 * parsed recursively for [[[...]]] segments. The pieces are joined back into one string, and each
 * marked segment gets a colored, clickable span that dials a number when its action is "phone".
 * Delivery text gets its first {{{...}}} placeholder bolded as HTML, and can have it replaced by a
 * grouped price. The rest format numbers and phone masks, configure a WebView, make head and foot
 * rows span a whole grid line, drop cached pager fragments, load category icons and size input
 * hints.
 */
package net.elrotia.shop.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.utils.DeviceUtils;
import com.elrotia.widgets.ToastUtil;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.elrotia.shop.base.BaseFragmentAdapter;
import net.elrotia.shop.bean.GoodsSubCategoryBean;
import net.elrotia.shop.bean.OrderLogContentBean;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.giide.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class CommonUtils {



    /**
     * 千位分隔符format
     */
    public static String addComma(String str) {
        // Grouping runs on the reversed string so each block of three starts at the right-hand
        // end; for "1234567" the reversed "7654321" becomes "765,432,1", which reversed back gives
        // "1,234,567".
        StringBuilder sb = new StringBuilder(str);
        String reversed = sb.reverse().toString();
        // A lone "0" returns at once; an empty string skips the loop and comes back empty.
        if (reversed.equals("0")) {
            return reversed;
        }
        StringBuilder reversedGrouped = new StringBuilder();
        for (int i = 0; i < reversed.length(); i++) {
            // When the remaining characters do not fill a block, the tail is appended and the loop
            // stops; for a length that is a multiple of three, such as "123456", this tail is
            // empty and the comma left after the last full block is removed below, giving
            // "123,456".
            if (i * 3 + 3 > reversed.length()) {
                reversedGrouped.append(reversed.substring(i * 3, reversed.length()));
                break;
            }
            reversedGrouped.append(reversed.substring(i * 3, i * 3 + 3));
            reversedGrouped.append(",");
        }
        if (reversedGrouped.toString().endsWith(",")) {
            reversedGrouped.deleteCharAt(reversedGrouped.length() - 1);
        }
        StringBuilder grouped = new StringBuilder(reversedGrouped.toString());
        return grouped.reverse().toString().substring(0);
    }




    /**
     * Used by the clickable spans below; it only forwards to performLogAction.
     */
    public static void handleLogAction(OrderLogContentBean od, TextView keyName) {
        performLogAction(od, keyName);
    }

    public static void performLogAction(OrderLogContentBean od, TextView keyName) {
        // Only an action of "phone" with non-empty action data does anything, dialing that data;
        // any other action, or an empty one, is ignored.
        if (!TextUtils.isEmpty(od.action) && !TextUtils.isEmpty(od.actionData)) {
            switch (od.action) {
                case "phone":
                    DeviceUtils.INSTANCE.dial(keyName.getContext(), od.actionData);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * base64 编码
     */
    public static String encryptionByBase64(String str) {
        // Null or empty input gives an empty string. The bytes come from the platform default
        // charset, and Base64.DEFAULT wraps long output into lines and ends it with a newline.
        if (TextUtils.isEmpty(str)) return "";
        return new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
    }


    @NotNull
    public static DecimalFormat getDecimalFormat() {
        // A percent format in English locale, so grouping uses commas; callers apply their own
        // pattern, and a pattern without a percent sign prints the value unscaled.
        return (DecimalFormat) NumberFormat.getPercentInstance(Locale.ENGLISH);
    }

    /**
     * Walks logContent from index, adding beans to allList in display order, and renders the list
     * once no more markers remain. startPosition counts the display characters that earlier calls
     * have already produced, so each span's offsets point into the final joined string. A first
     * call passes index 0, startPosition 0 and an empty list.
     */
    public static void getOrderLogContentList(int index, int startPosition, TextView keyName, String logContent, List<OrderLogContentBean> allList) {
        try {
            // Both markers are searched from index. The text between them must split on "|||" into
            // at least four parts, or the array access throws and the catch below shows the raw
            // text.
            int start = logContent.indexOf("[[[", index);
            int end = logContent.indexOf("]]]", index);

            if (start != -1 && end != -1) {
                int contentIndex = 0;

                String splitStart = logContent.substring(index, start);
                allList.add(new OrderLogContentBean(splitStart));
                String splitEnd = logContent.substring(start + 3, end);
                String[] s = splitEnd.split("\\|\\|\\|");
                // Only the first part, the shown text, has its escaped brackets and bar turned
                // back into plain characters; these are literal replacements, not patterns.
                s[contentIndex] = s[contentIndex].replace("\\[\\", "[");
                s[contentIndex] = s[contentIndex].replace("\\]\\", "]");
                s[contentIndex] = s[contentIndex].replace("\\|\\", "|");

                // Example: for "Hi [[[Bob|||a|||b|||c]]] ok" from index 0, the plain part "Hi " is
                // added and "Bob" gets span 3 to 6. The recursion then resumes after "]]]" with
                // startPosition 6.
                int spanStart = startPosition + splitStart.length();
                int spanEnd = spanStart + s[contentIndex].length();
                allList.add(new OrderLogContentBean(s[contentIndex], s[1], s[3], s[2], spanStart, spanEnd));

                int i = end + 3;
                Logger.d(logContent.substring(i, logContent.length()) + "-------------------");
                getOrderLogContentList(i, startPosition + splitStart.length() + s[contentIndex].length(), keyName, logContent, allList);
            } else {
                // If no marker was ever found, the list is empty and the text is shown as is.
                // Otherwise the trailing plain text is added and every bean's content is joined
                // into the displayed string.
                if (allList.size() != 0) {
                    allList.add(new OrderLogContentBean(logContent.substring(index)));
                    StringBuilder logMsg = new StringBuilder();
                    for (OrderLogContentBean od : allList) {
                        logMsg.append(od.getContent());
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(logMsg.toString());
                    for (OrderLogContentBean od : allList) {
                        // Only beans with both positions set and non-empty content get spans. A
                        // color string that Color.parseColor rejects throws, and the view falls
                        // back to the raw text.
                        if (od.endPosition != -1 && od.startPosition != -1 && !TextUtils.isEmpty(od.getContent())) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(od.textColor)), od.startPosition, od.endPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                /**
                                 * 如果要为ClickableSpan添加点击事件, 就必须要设置MovementMethod, 否则点击事件不会生效/
                                 */
                                @Override
                                public void onClick(View widget) {
                                    // Besides running the action, the click shows the action data
                                    // as a toast.
                                    ToastUtil.INSTANCE.toast(od.actionData);
                                    handleLogAction(od, keyName);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                }

                                /**
                                 * 更新绘制状态
                                 */
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Clickable spans are underlined by default; this keeps the
                                    // segment looking like colored text only.
                                    ds.setUnderlineText(false);
                                }
                            }, od.startPosition, od.endPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }

                    keyName.setMovementMethod(LinkMovementMethod.getInstance());
                    keyName.setText(spannableStringBuilder);
                } else {
                    keyName.setText(logContent);
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or styling leaves the unformatted log text in the view.
            keyName.setText(logContent);
        }
    }


    /**
     * Keeps the first and last three characters and masks the middle with four stars, or five when
     * the number is longer than 10; "12345678901" becomes "123*****901". Input shorter than three
     * characters makes substring throw, and nothing here catches it.
     */
    public static String handlePhone2(String number) {
        if (TextUtils.isEmpty(number)) return "";
        String replaceStr = "****";

        if (number.length() > 10) {
            replaceStr += "*";
        }

        return number.substring(0, 3) + replaceStr + number.substring(number.length() - 3, number.length());
    }

    /**
     * 使用{{{value}}}对string中文字复转换
     *
     * @param key           显示内容的TextView
     * @param original      原来的内容
     */
    public static void setOrderDeliveryText(TextView key, String original) {
        // Only the first "{{{" and the first "}}}" are used; later pairs stay in the text as
        // literal braces.
        try {
            int start = original.indexOf("{{{");
            int end = original.indexOf("}}}");
            if (start == -1 || end == -1) {
                key.setText(Html.fromHtml(original));
                return;
            }

            String text = original.substring(start + 3, end);
            // The braces are dropped and the placeholder content is wrapped in <b>, so
            // Html.fromHtml renders it bold.
            original = original.substring(0, start) + "<b>" + text + "</b>" + original.substring(end + 3, original.length());

            key.setText(Html.fromHtml(original));
        } catch (Exception e) {
            // On failure, for example when "}}}" comes before "{{{", the unchanged text is
            // rendered as HTML.
            key.setText(Html.fromHtml(original));
        }
    }



    /**
     * Does nothing for a null view. Otherwise it turns on script, DOM storage, geolocation and
     * gesture zoom without on-screen zoom controls.
     */
    public static void setupForWeriteActivities(WebView view) {
        if (view == null) {
            return;
        }

        WebSettings webSettings = view.getSettings();

        // Enable javascript and screen zoom
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // allow to read files
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true); // this option will make html content fit into screen
        webSettings.setSupportMultipleWindows(false);
        webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND); // For support flash plugins
        // Pages are loaded from the network, not from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access stays on for the page itself, but scripts running from file URLs may not
        // reach other files or other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // hide scroll bars for horizontal and vertical direction
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
    }


    /**
     * 使用{{{value}}}对string中文字复转换
     *
     * @param key           显示内容的TextView
     * @param original      原来的内容(显示的内容)
     * @param replaceString 要替换的value
     */
    public static void setOrderDeliveryText(TextView key, String original, int replaceString) {
        // Parses the same way as the two-argument version; the number is used only when the
        // placeholder text is exactly "price".
        try {
            int start = original.indexOf("{{{");
            int end = original.indexOf("}}}");
            if (start == -1 || end == -1) {
                key.setText(Html.fromHtml(original));
                return;
            }

            String text = original.substring(start + 3, end);
            if (text.equals("price")) {
                DecimalFormat decimalFormat = getDecimalFormat();
                // Example: "Total {{{price}}}" with 12345 renders as "Total " followed by a bold
                // "12,345"; any other placeholder text is bolded unchanged.
                decimalFormat.applyPattern(",###");
                text = decimalFormat.format(replaceString);
            }

            original = original.substring(0, start) + "<b>" + text + "</b>" + original.substring(end + 3, original.length());

            key.setText(Html.fromHtml(original));
        } catch (Exception e) {
            key.setText(Html.fromHtml(original));
        }
    }


    /**
     * In a grid, the head and foot rows of the page's adapter take a whole line; items take one
     * cell each.
     */
    public static void setManagerConfig(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        if (!(layoutManager instanceof GridLayoutManager)) return;
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // The adapter is read once here, so it must be set on the RecyclerView before this call;
        // with none, every position takes one cell.
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types at or above HEAD_VIEW_TYPE take the grid's full span count.
                return adapter != null && adapter.getItemViewType(position) >= BaseDataBindingAdapter.HEAD_VIEW_TYPE
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Takes the pages of the pager adapter out of the fragment manager, so that pages set up again
     * are made anew instead of coming back from the manager.
     */
    public static void clearFragmentCache(FragmentManager fragmentManager, BaseFragmentAdapter fragmentAdapter) {
        if (fragmentManager == null || fragmentAdapter == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment the adapter returns for a position is removed only if it is currently
        // added to the manager.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            Fragment fragment = fragmentAdapter.getItem(i);
            if (fragment.isAdded()) transaction.remove(fragment);
        }
        // The removal runs synchronously, so the fragments are gone when this returns, and it
        // still goes through if the host's state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    /** A category cell shows the category's small icon. */
    public static void onGoodsCategoryImage(ImageView imageView, GoodsSubCategoryBean item) {
        // A null item leaves the image view as it was.
        if (item == null) return;
        GlideImageLoader.onDisplayImage(imageView, item.getIconSmall());
    }

    /** Shows the hint of an input at its own size in sp, whatever the size of the typed text. */
    public static void setHintTextSize(EditText editText, String hint, int sizeSp) {
        // A null hint becomes an empty one. The size span covers the whole hint, and its second
        // argument marks the size as density-independent.
        SpannableString spannable = new SpannableString(hint == null ? "" : hint);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping in SpannedString gives the view an immutable styled hint.
        editText.setHint(new SpannedString(spannable));
    }
}
