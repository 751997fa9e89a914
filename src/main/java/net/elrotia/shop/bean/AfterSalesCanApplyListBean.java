/*
 * A field holder for one sub-order line with its order code, title, image, price, count,
 * completion time and ids.
 */
package net.elrotia.shop.bean;

/**
 * <p>Description:  可以申请售后的子订单列表</p>
 */
public class AfterSalesCanApplyListBean {

    public String completedTime;
    public String saleOrderCode;
    public String image;
    public int salePrice;
    public long shipOrderDetailId;
    public int orderCount;
    public String title;
    public long listingId;

}
