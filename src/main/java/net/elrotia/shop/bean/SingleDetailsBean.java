/*
 * Holds a single review detail as three field-only parts: the review, the listing it belongs to
 * and the reviewer's account.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class SingleDetailsBean {

    public SingleBean single;
    public ListingBean listing;
    public AccountBean account;

    /**
     * Extends GoodsReviewsLikeBean, so it also carries that class's fields. The attachment lists
     * hold strings, with video covers kept apart from videos.
     */
    public static class SingleBean extends GoodsReviewsLikeBean {
        public String         content;
        public boolean        isAnonymous;
        public float          skuScore;
        public String         from;
        public String createAt;
        public String title;
        public List<String> attachFiles;
        public List<String> attachVideos;
        public List<String> attachVideoCovers;
    }

    public static class ListingBean {
        public int    goodCount;
        public float  stars;
        public String image;
        public int    salePrice;
        public long   listingId;
        public String title;
    }

    public static class AccountBean {
        public String nick;
        public String avatar;
        public String referCode;
    }
}
