package net.elrotia.shop.third.cn.zhaiyifan.interestingtitlebar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fading title bar of the goods details page; it fades as CustomTitleBar does, and its
 * listener hears when the bar's tabs are to show.
 */
public class DetailsCustomTitleBar extends CustomTitleBar {

    public DetailsCustomTitleBar(Context context) {
        super(context);
    }

    public DetailsCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
