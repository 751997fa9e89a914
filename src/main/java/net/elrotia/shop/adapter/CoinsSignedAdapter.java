/*
 * Binds one cell of a daily sign-in strip from a CoinsSignInfo. A signed day shows a check image
 * and hides the reward count, while an unsigned day shows "+" and the reward. A day that is both
 * today and signed gets a different image. The divider to the right of the cell is hidden at
 * position 6, which treats the seventh cell as the end of the strip.
 */
package net.elrotia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CoinsSignInfo;

public class CoinsSignedAdapter extends BaseQuickAdapter<CoinsSignInfo, BaseViewHolder> {
    private static final String TAG = "CoinsSignedAdapter";


    public CoinsSignedAdapter(int layoutResId, List<CoinsSignInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsSignInfo item) {
        //isSigned: 0 = not signed, 1 = signed
        ImageView iv_signed = helper.getView(R.id.iv_signed);
        // Resets the image first, so a recycled cell that showed the today image falls back to the
        // normal one. Only the today check below overrides it.
        iv_signed.setImageResource(R.drawable.ic_coins_signed);

        if (item.isSigned == 1) {
            helper.getView(R.id.iv_signed).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_signednum).setVisibility(View.GONE);

            ((TextView) helper.getView(R.id.tv_day)).setTextColor(mContext.getResources().getColor(R.color.color_font_333333));
            // Signed days colour the right divider with color_f3d192 and unsigned days with
            // color_df.
            helper.getView(R.id.v_divright).setBackgroundResource(R.color.color_f3d192);


        } else {
            helper.getView(R.id.iv_signed).setVisibility(View.INVISIBLE);

            // For example, get = 5 shows "+5".
            helper.getView(R.id.rl_signednum).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_num)).setText("+" + item.get);

            ((TextView) helper.getView(R.id.tv_day)).setTextColor(mContext.getResources().getColor(R.color.color_font_explain_666));

            helper.getView(R.id.v_divright).setBackgroundResource(R.color.color_df);


        }

        if (item.isToday == 1 && item.isSigned == 1) {//isToday 是否今日签到，isSigned 是否已签到
            //今天的
            iv_signed.setImageResource(R.drawable.ic_coins_signed_today);

        }


        ((TextView) helper.getView(R.id.tv_day)).setText((item.desc));

        // Compares the adapter position, so with more than seven items only the seventh cell loses
        // its divider.
        if (helper.getPosition() == 6) {//最后一个
            helper.getView(R.id.v_divright).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_divright).setVisibility(View.VISIBLE);
        }


    }

}
