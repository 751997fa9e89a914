/*
 * Serializable model pairing a coin total with a list of `VoucherList` entries.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.VoucherList;

public class CoinCouponBean implements Serializable {
    public int coinsTotal;
    public List<VoucherList> vouchers;
}
