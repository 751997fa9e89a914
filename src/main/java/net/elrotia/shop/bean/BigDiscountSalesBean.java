/*
 * One entry of promotion-template data: id, code, title, tag text and image, tips with a link, and
 * an isCheck selection flag.
 */
package net.elrotia.shop.bean;

/**
 * <p>Description: 大促模板数据的第一部分实体 </p>
 */
public class BigDiscountSalesBean {

    public long id;
    public String code;
    public String title;
    public String tag;
    public String tagImage;
    public String tips;
    public String tipsLink;
    public boolean isCheck;
}
