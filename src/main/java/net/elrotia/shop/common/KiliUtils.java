package net.elrotia.shop.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.data.manager.UserManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import net.elrotia.shop.R;

public class KiliUtils {

    /**
     * 返回货币符号
     */
    public static String getCurrencySign() {
        // Appends a trailing space so an amount can be concatenated straight after the symbol.
        return UserManager.INSTANCE.getCurrencySymbol() + " ";
    }

    /**
     * Formats a duration in milliseconds as a countdown text.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCountDownTime(long seconds) {
        String str = "";
        int total = (int) (seconds / 1000);
        int second = total % 60;
        int minute = total / 60 % 60;
        int hour = total / 3600;
        if (hour > 0) {
            str = String.format("%2dh %2dm %2ds", hour, minute, second);
        } else {
            str = String.format("%2dm %2ds", minute, second);
        }
        return str;
    }

    /**
     * Rounds to a whole number with thousands separators: "1234567.8" gives "1,234,568". Empty,
     * "null" or unparseable input is returned unchanged.
     */
    public static String formatPrice(String price) {
        try {
            if (!isEmpty(price))
                return new DecimalFormat("#,###").format(Double.parseDouble(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * The activity's layout must contain tv_title and iv_back. Back finishes the activity, then
     * reports the click to Sensors analytics.
     */
    public static void initTitle(final Activity activity, int titleId) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(activity.getResources().getString(titleId));
        ImageView ivBack = activity.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void setClipboard(Activity activity, String copy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "copied" toast is shown only when the clipboard service is available.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", copy);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showLong(R.string.text_copy_to_clipboard);
        }
    }

    /**
     * The literal text "null", in any case, also counts as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());

    }

    public static void addUnderLine(TextView view) {
        // setFlags replaces every existing paint flag, which is why anti-aliasing is set again on
        // the next line.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
    }

    /**
     * 1M
     * 1K
     */

    public static String getNumberLimit(long fans) {
        DecimalFormat df = new DecimalFormat("#.#");
        // DOWN truncates instead of rounding: 1,999,999 gives "1.9M", not "2M". The pattern "#.#"
        // drops a trailing ".0", so 1000 gives "1K".
        df.setRoundingMode(RoundingMode.DOWN);
        String num;
        if (fans >= 1000000) {
            num = df.format(fans * 1.0 / 1000000) + "M";
        } else if (fans >= 1000) {
            num = df.format(fans * 1.0 / 1000) + "K";
        } else
            num = String.valueOf(fans);
        return num;
    }

    /**
     * Prevent API discrepancies
     *
     * @param html html
     * @return Spanned
     */
    public static Spanned fromHtml(String html) {
        // On N and later, LEGACY mode keeps the same output as the one-argument call used on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

}
