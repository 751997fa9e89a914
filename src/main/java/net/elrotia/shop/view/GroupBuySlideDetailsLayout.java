package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The two-layer page of a group-buy goods: its front page with the details below.
 */
public class GroupBuySlideDetailsLayout extends SlideDetailsLayout {

    public GroupBuySlideDetailsLayout(Context context) {
        super(context);
    }

    public GroupBuySlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
