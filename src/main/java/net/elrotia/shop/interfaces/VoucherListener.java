package net.elrotia.shop.interfaces;

import java.util.List;

/**
 * Desc: 代金券的监听
 */

public interface VoucherListener {

    /**
     * @param voucherCodes 传递过来的凭证
     */
    void voucher(List<Long> voucherCodes, int type);
}
