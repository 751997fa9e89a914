/*
 * Serializable wrapper holding the list of voucher goods categories.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;
import java.util.List;

public class VoucherCategoryListBean implements Serializable {
    public List<VoucherCategoryBean> categories;
}
