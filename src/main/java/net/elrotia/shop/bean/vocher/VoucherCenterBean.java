/*
 * Serializable page of voucher goods entries; `hasmore` starts false, meaning no further page.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;
import java.util.List;

public class VoucherCenterBean implements Serializable {
    public List<VoucherGoodsBean> vouchers;
    public boolean hasmore = false;
}
