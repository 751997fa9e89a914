/*
 * Two-choice callback for the checkout notice dialog: stay or continue.
 */
package net.elrotia.shop.interfaces;

/**
 * 结算提示弹窗回调
 */

public interface CheckOutNoticeListener {
    void onStay();

    void onContinue();
}
