/*
 * Bundles a GoodsReviewsLikeBean with the review's long id and an int item position. The
 * constructor stores all three unchanged in public fields.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.GoodsReviewsLikeBean;

/**
 * Function: 评论点赞
 */
public class ReviewsLikeDissEvent {
    public GoodsReviewsLikeBean reviewsLikeDissBean;
    public long reviewsId;
    public int itemPosition;

    public ReviewsLikeDissEvent(GoodsReviewsLikeBean reviewsLikeDissBean, long reviewsId, int itemPosition) {
        this.reviewsLikeDissBean = reviewsLikeDissBean;
        this.reviewsId = reviewsId;
        this.itemPosition = itemPosition;
    }
}
