/*
 * Has no fields, so receivers can only react to its class.
 */
package net.elrotia.shop.event;

/**
 * 发表商品评论
 */
public class AddGoodsCommentEvent {
    public AddGoodsCommentEvent() {
    }

}
