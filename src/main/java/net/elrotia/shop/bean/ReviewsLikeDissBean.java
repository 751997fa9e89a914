/*
 * Like and dislike counts with the current like status.
 */
package net.elrotia.shop.bean;

public class ReviewsLikeDissBean {

    public int dislikes;
    public int likeStatus;
    public int likes;
}
