/*
 * Serializable model of one voucher goods category: a name and an id, both strings.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;

/**
 * vouhcer商品分类
 */

public class VoucherCategoryBean implements Serializable {
    public String categoryName;
    public String categoryId;
}
