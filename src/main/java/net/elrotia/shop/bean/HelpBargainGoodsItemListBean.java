/*
 * Wraps one HelpBargainGoodsItemBean with a result code and message.
 */
package net.elrotia.shop.bean;

public class HelpBargainGoodsItemListBean {
    public int resultCode;//执行结果，0表示成功
    public String resultMsg;//结果描述
    public HelpBargainGoodsItemBean data;
}
