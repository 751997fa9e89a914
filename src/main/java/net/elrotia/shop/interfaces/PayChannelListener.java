/*
 * Callback receiving the PayChannelBean of a clicked payment channel.
 */
package net.elrotia.shop.interfaces;

import net.elrotia.shop.bean.PayChannelBean;

public interface PayChannelListener {
    void payChannelClick(PayChannelBean channel);
}
