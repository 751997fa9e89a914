/*
 * Wraps a list of promotions; the list constructor stores the given reference as is.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class PromotionBean {


    public List<PromotionInfoBean> promotions;

    public PromotionBean(List<PromotionInfoBean> promotions) {
        this.promotions = promotions;
    }

    public PromotionBean() {
    }

}
