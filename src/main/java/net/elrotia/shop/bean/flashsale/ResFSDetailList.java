/*
 * Payload of the flash sale detail: category filters, goods, and a flag for further pages.
 */
package net.elrotia.shop.bean.flashsale;

import java.util.List;

public class ResFSDetailList {
    public List<CategoryStatusBean> categories;
    public List<ResFSGoodsInfoBean> goods;
    public boolean hasmore;
}
