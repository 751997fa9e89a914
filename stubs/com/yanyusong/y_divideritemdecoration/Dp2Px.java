// Stand-in for Y_DividerItemDecoration's Dp2Px (com.yanyusong.y_divideritemdecoration, not served
// here): dp to px.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public class Dp2Px {

    public static int convert(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
