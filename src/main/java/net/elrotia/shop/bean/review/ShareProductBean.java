/*
 * Holds the goods id, name, image address, pay price and spec of a reviewed item plus the review
 * text, each a public field with a setter. goodsPayPrice and goodsSpec have no getters, so code
 * reading them uses the fields directly.
 */
package net.elrotia.shop.bean.review;

import java.io.Serializable;

/**
 * A reviewed goods item offered for sharing.
 */
public class ShareProductBean implements Serializable {

    public String goodsId;
    public String goodsName;
    public String goodsImageUrl;
    public String goodsPayPrice;
    public String goodsSpec;
    /**
     * Stored exactly as set, so null or empty text is kept and must be handled wherever it is
     * shared.
     */
    public String commentContent;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsPayPrice(String goodsPayPrice) {
        this.goodsPayPrice = goodsPayPrice;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
