/*
 * Groups a cart's contents: cart info, promotions, per-store lists and postage, with totalDiscount
 * and actuallyPrice held as ints and no logic.
 */
package net.elrotia.shop.bean;

import java.util.List;

import net.elrotia.shop.part.main.bean.CartInfoBean;

public class ShoppingCartBean {

    public     CartInfoBean             cartInfo;
    public     List<PromotionInfoBean>  promotions;
    public     int                      totalDiscount;
    public     int                      actuallyPrice;
    public     PostageInfo              postageInfo;
    public     List<StoresBean>         stores;

}
