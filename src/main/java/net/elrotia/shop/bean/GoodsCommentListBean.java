/*
 * One review entry for a goods page, with its author, star score, text and media URL lists.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * 评论
 */
public class GoodsCommentListBean extends GoodsReviewsLikeBean {

    public int reviewId;
    public boolean isTop;
    /**
     * skuScore is a float, so a fractional score such as 4.5 keeps its fraction.
     */
    public float skuScore;
    public String accountNick;
    public String accountAvatar;
    public String content;
    public String createAt;
    public List<String> attachFiles; // 评论图片URL
    public List<String> attachVideos; // 评论视频
    public List<String> attachVideoCovers; // 评论视频的封面图
    public List<String> minAttachFiles; // 小图
    public List<ReviewAttachListBean> attachFileBeanList; //本地临时数据

}
