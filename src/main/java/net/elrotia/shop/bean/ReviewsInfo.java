/*
 * A review count and list; each review has an avatar, a nick, content, an id, a creation time and
 * untyped images.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class ReviewsInfo {


    public int count;
    public List<ReviewsBean> reviews;

    public static class ReviewsBean {

        public String avatar;
        public String nick;
        public String content;
        public int id;
        public String createdAt;
        /**
         * Wildcard element type, so items can only be read as Object.
         */
        public List<?> images;
    }
}
