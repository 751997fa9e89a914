/*
 * Wraps a skus list whose elements are AfterSalesCanApplyListBean entries.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class AfterSalesCanApplyBean {
    public List<AfterSalesCanApplyListBean> skus;
}
