/*
 * One review attachment: its URL, type code, image URL and a list of attachment strings.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * 评论带图片、视频数据
 */

public class ReviewAttachListBean {

    public String attachUrl;
    public int attachType;
    public String imageUrl;
    public List<String> attachList;



    /**
     * Parameters run url, image url, type, which differs from the field declaration order, so
     * callers must follow this order.
     */
    public ReviewAttachListBean(String attachUrl, String imageUrl, int attachType) {
        this.attachUrl = attachUrl;
        this.attachType = attachType;
        this.imageUrl = imageUrl;
    }

    public ReviewAttachListBean() {
    }

}
