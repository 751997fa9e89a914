/*
 * Wraps the applyList of after-sales entries, each one an AfterSalesListBean.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * <p>Description: 售后列表 </p>
 */
public class AfterSalesBean {
    public List<AfterSalesListBean> applyList;
}
