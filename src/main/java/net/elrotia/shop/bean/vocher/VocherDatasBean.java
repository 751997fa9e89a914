/*
 * Serializable model of the voucher centre holding two `VoucherList` lists, one unused and one
 * available, null until filled.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.VoucherList;

/**
 * 优惠券中心 数据
 */

public class VocherDatasBean implements Serializable {
    public List<VoucherList> unusedVouchers;
    public List<VoucherList> availableVouchers;
}
