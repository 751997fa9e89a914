/*
 * Renders one voucher card, choosing its type label, backgrounds, dotted-line color and text
 * colors from an integer type and a compensation code. initContentView fills the title, amount,
 * limit-type text and range text, then binds the view into the layout. Styling is applied
 * separately: setContentBackgroundPositive gives the active look and setContentBackgroundGray the
 * gray look. In both, type 1 means a platform voucher (or a compensation voucher when compensation
 * is 2) and type 2 a store voucher. The nested listener interfaces define callbacks that receive
 * an item and its position; only voucherClickListener has a setter here.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.orhanobut.logger.Logger;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewVoucherItemBinding;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.utils.TimeUtils;

/**
 * Voucher View
 */

public class BaseVoucherView extends BaseCustomView<ViewVoucherItemBinding> {

    /**
     * Dotted Line Color
     */
    public enum DottedLineColor {
        /**
         * default color
         */
        def,
        /**
         * blue dotted line
         */
        blue,
        /**
         * red dotted line
         */
        red,
        /**
         * yellow dotted line
         */
        yellow
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_voucher_item;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    public BaseVoucherView(Context context) {
        super(context);
    }

    public BaseVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface VoucherMoreClickListener<T> {
        /**
         * open more
         *
         * @param item Voucher
         */
        void moreClick(T item, int position);

    }

    public interface VoucherClickListener<T> {
        /**
         * click voucher
         *
         * @param item Voucher
         */
        void onVoucherClick(T item, int position);
    }

    /**
     * Stored as a raw type, so one field can hold a listener for any item type T given to
     * setVoucherClickListener.
     */
    protected VoucherClickListener voucherClickListener;
    protected VoucherMoreClickListener openMoreListener;

    public <T> void setVoucherClickListener(VoucherClickListener<T> voucherClickListener) {
        this.voucherClickListener = voucherClickListener;
    }

    /**
     * Does nothing for false. For true, it repaints the type, price and range text white and the
     * time text with black_50. A later call with false does not undo an earlier true call.
     */
    public final void initCompensateUi(boolean tag) {
        if (!tag) {
            return;
        }
        mBinding.tvVoucherType.setTextColor(getContext().getResources().getColor(R.color.white));
        mBinding.tvVoucherTime.setTextColor(getContext().getResources().getColor(R.color.black_50));
        mBinding.tvVoucherPrice.setTextColor(getContext().getResources().getColor(R.color.white));
        mBinding.tvVoucherUserRange.setTextColor(getContext().getResources().getColor(R.color.white));
        Logger.d("tvVoucherTime initCompensateUI");
    }

    public void setButtonVisible(boolean visible) {
        if (!visible) mBinding.button.setVisibility(View.GONE);
        else mBinding.button.setVisibility(View.VISIBLE);
    }

    public final void setExtraState(boolean extraState) {
    }

    private void setVoucherAmount(int amount) {
        DataBindingUtils.onMoneyText(mBinding.tvVoucherPrice, amount);
    }

    /**
     * When full is true, full_available is used as a String.format pattern filled with minAmount.
     * Otherwise, compensation 2 picks the store-order text and any other value picks the any-order
     * text.
     */
    public final void setUserRangeText(boolean full, int minAmount, int compensation) {
        String text = "";
        if (full) {
            text = String.format(getContext().getString(R.string.full_available), minAmount);
        } else {
            text = getContext().getString(compensation == 2 ? R.string.For_any_store_order : R.string.For_any_order);
        }
        mBinding.tvVoucherUserRange.setText(text);
    }

    /**
     * on Voucher method
     */
    public void onEarnedVoucher() {
    }

    /**
     * Type 1 with compensation 2 gives the compensation label, and type 1 otherwise the platform
     * label. Type 2 gives the store label whatever the compensation. Any other type keeps
     * empty_text.
     */
    public final void setVoucherTypeText(int type, int compensation) {
        int resType = R.string.empty_text;
        switch (type) {
            case 1:
                resType = compensation == 2 ? R.string.compensation_voucher : R.string.platform_voucher;
                break;
            case 2:
                resType = R.string.store_voucher;
                break;
        }
        mBinding.tvVoucherType.setText(resType);
    }

    /**
     * Both timestamps are formatted as dd/MM/yyyy through TimeUtils.getTimeForTimeZone and joined
     * with the bar string between them.
     */
    public void setVoucherTime(String start, String end) {
        mBinding.tvVoucherTime.setText(TimeUtils.getTimeForTimeZone(start,"dd/MM/yyyy") + getContext().getString(R.string.bar)+TimeUtils.getTimeForTimeZone(end,"dd/MM/yyyy"));
    }


    private void setVoucherTitle(String title) {
        mBinding.tvVoucherTitle.setText(title);
    }

    public void setContentBackgroundResource(int res) {
        mBinding.rlLeft.setBackgroundResource(res);
    }


    private void setVoucherLimitTypeText(int type) {
        DataBindingUtils.onVoucherLimitTypeText(mBinding.tvVoucherLimitText, type);
    }

    public void setVoucherTypeBackground(int res) {
        mBinding.tvVoucherType.setBackgroundResource(res);
    }

    /**
     * Applies the gray background, gray type shape and default line whatever the type; type and
     * compensation only choose the label text.
     */
    public void setContentBackgroundGray(int type, int compensation) {
        setContentBackgroundResource(R.mipmap.ic_voucher_bg_white_v2);
        setVoucherTypeBackground(R.drawable.shape_voucher_gray);
        setVoucherTypeText(type, compensation);
        setExtraState(false);
        setDottedLineColor(DottedLineColor.def);
    }

    /**
     * Starts from dotted_line_gray, which def keeps. The chosen color goes both to the dotted line
     * and to the buttonTvRed text.
     */
    public void setDottedLineColor(DottedLineColor color) {
        // INVISIBLE keeps the line's space in the layout while not drawing it.
        mBinding.dottedLineView.setVisibility(View.INVISIBLE);
        int colorId = getContext().getResources().getColor(R.color.dotted_line_gray);
        if (color == DottedLineColor.blue) {
            colorId = getContext().getResources().getColor(R.color.dotted_line_blue);
        } else if (color == DottedLineColor.red) {
            colorId = getContext().getResources().getColor(R.color.dotted_line_red);
        } else if (color == DottedLineColor.yellow) {
            colorId = getContext().getResources().getColor(R.color.dotted_line_yellow);
        }
        mBinding.dottedLineView.setColor(colorId);
        setButtonTvColor(colorId);
    }

    public void setButtonTvColor(int color) {
        mBinding.buttonTvRed.setTextColor(color);
    }

    /**
     * For types other than 1 and 2 the defaults stay: gray type shape, plain white background,
     * default line. Type 1 with compensation 2 uses the golden background, yellow line and
     * compensation text colors. Type 1 otherwise uses the golden-red background and red line, and
     * type 2 the store background and blue line.
     */
    public void setContentBackgroundPositive(int type, int compensation) {
        int vtBackground = R.drawable.shape_voucher_gray;
        int backgroundRes = R.mipmap.ic_voucher_bg_white;
        // The default color is set first, so each case only overrides it and an unmatched type
        // leaves it gray.
        setDottedLineColor(DottedLineColor.def);
        switch (type) {
            case 1:
                if (compensation == 2) {
                    vtBackground = R.drawable.shape_voucher_compensate;
                    backgroundRes = R.mipmap.ic_voucher_bg_golden;
                    setDottedLineColor(DottedLineColor.yellow);
                    initCompensateUi(true);

                } else {
                    vtBackground = R.drawable.shape_voucher_platform;
                    backgroundRes = R.mipmap.ic_voucher_bg_golden_red;
                    setDottedLineColor(DottedLineColor.red);
                }
                break;
            case 2:
                vtBackground = R.drawable.shape_voucher_store;
                backgroundRes = R.mipmap.ic_voucher_bg_voucher_store;
                setDottedLineColor(DottedLineColor.blue);
                break;
        }
        // The shape, background and label are applied once after the switch, using whatever values
        // the matching case left.
        setVoucherTypeBackground(vtBackground);
        setContentBackgroundResource(backgroundRes);
        setVoucherTypeText(type, compensation);
    }

    /**
     * initCompensateUi is called with false, so compensation text colors are not applied. userLevel
     * is passed as the compensation code for the range text.
     */
    public void initContentView(int userLevel, int type, boolean use, String title, int amount, int limitType, int minAmount) {
        // The button is made visible on every call, overriding any earlier
        // setButtonVisible(false).
        mBinding.button.setVisibility(View.VISIBLE);
        Logger.d("tvVoucherTime initContentView");
        this.initCompensateUi(false);
        this.setVoucherTitle(title);
        this.setVoucherAmount(amount);
        this.setVoucherLimitTypeText(limitType);
        this.setUserRangeText(use, minAmount, userLevel);
        mBinding.setView(this);

    }

}
