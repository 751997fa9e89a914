/*
 * Callback receiving the chosen `PriceFilterBean`.
 */
package net.elrotia.shop.callback;

import net.elrotia.shop.bean.PriceFilterBean;

public interface TypeChangeCallback {
    void changeType(PriceFilterBean priceFilterBean);
}
