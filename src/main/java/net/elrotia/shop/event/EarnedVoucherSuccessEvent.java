/*
 * Wraps one VoucherMineBean, which the constructor stores unchanged in a public field.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.part.voucher.bean.VoucherMineBean;

/**
 * 赚取代金券成功
 */
public class EarnedVoucherSuccessEvent {
    public VoucherMineBean voucherMineListBean;

    public EarnedVoucherSuccessEvent(VoucherMineBean voucherMineListBean) {
        this.voucherMineListBean = voucherMineListBean;
    }
}
