/*
 * Holds one page of review replies together with the total reply count.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * 评论列表
 */
public class CommentReviewsBean {

    public List<CommentReviewsListBean> replys;
    public int total;
}
