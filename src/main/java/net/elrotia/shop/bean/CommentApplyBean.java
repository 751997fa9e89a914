/*
 * Wraps a skus list whose entries are CommentApplyListBean items.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * <p>Description: 可评论的订单列表(评论列表) </p>
 */
public class CommentApplyBean {

    public List<CommentApplyListBean> skus;
}
