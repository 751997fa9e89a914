/*
 * Pairs a text with an Android color resource id. The annotation on the field lets lint check the
 * ids assigned to it.
 */
package net.elrotia.shop.bean;

import androidx.annotation.ColorRes;

public class ShoppingFeeDetailsDialogBean {
    @ColorRes public int    colorRes;
    public        String text;

    public ShoppingFeeDetailsDialogBean(int colorRes, String text) {
        this.colorRes = colorRes;
        this.text = text;
    }

    public ShoppingFeeDetailsDialogBean() {
    }
}
