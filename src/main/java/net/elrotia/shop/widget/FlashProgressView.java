/*
 * Custom view whose layout holds a percent label and a progress bar. Its lifecycle hooks are
 * empty, and the static onFlashSalesPriceProgress fills the label and the bar from a progress
 * count, a maximum and a label type.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.orhanobut.logger.Logger;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewFlashProgressBinding;
import net.elrotia.shop.utils.UIUtils;

public class FlashProgressView extends BaseCustomView<ViewFlashProgressBinding> {
    public FlashProgressView(Context context) {
        super(context);
    }

    public FlashProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_flash_progress;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }

    public static void onFlashSalesPriceProgress(FlashProgressView flashSalesProgress, int progress, int max, int type) {
        // Returns only when both values are zero or negative; a max of 0 with positive progress
        // divides by zero in floating point and gives an infinite ratio.
        if (progress <= 0 && max <= 0) {
            return;
        }
        double precentNum = progress / (max * 1.0);
        String tvPercentStr;
        // Type 0 picks the flash-sale format string; any other value picks the redeemed one.
        if (type == 0) {
            tvPercentStr = UIUtils.getString(R.string.flash_progress_percent);
        } else {
            tvPercentStr = UIUtils.getString(R.string.Redeemed_progress_percent);
        }

        // The percent is truncated: 7 of 30 is 0.2333, shown as 23.
        flashSalesProgress.mBinding.tvPercent.setText(String.format(tvPercentStr,
                (int) (precentNum * 100)));
        flashSalesProgress.mBinding.progress.setMax(max);
        // A ratio above 0 and at most 0.04 draws the bar at 5% of max, rounded up, so a tiny share
        // stays visible: max 30 gives 1.5, drawn as 2, while the label keeps the true percent.
        if (precentNum <= 0.04 && precentNum > 0) {
            double ddd = max * 0.05;
            Logger.d("----------"+(int) Math.ceil(ddd));
            flashSalesProgress.mBinding.progress.setProgress((int) Math.ceil(ddd));
        } else {
            flashSalesProgress.mBinding.progress.setProgress(progress);
        }
    }
}
