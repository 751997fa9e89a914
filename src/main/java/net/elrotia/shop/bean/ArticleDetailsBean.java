/*
 * Models an article detail view as an author account, the article with its content blocks, and the
 * listings linked to it. A content block refers to a listing through the outer ListingsBean type
 * and keeps both a single dataBean and a data list of the same DataBean type.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * <p>Description: 回复详情 </p>
 */
public class ArticleDetailsBean {

    public AccountBean account;
    public ArticleBean article;
    public List<ListingsBean> listings;

    public static class AccountBean {

        public String nick;
        public String avatar;
        public String referCode;

    }

    public static class ArticleBean {

        public boolean isAnonymous;
        public String title;
        public int likes;
        public int likeStatus;
        /**
         * skuScore is a float here, and the listing's stars is a float too, while the counts are
         * ints.
         */
        public float skuScore;
        public int dislikes;
        public int replyCount;
        public int articleId;
        public String createAt;
        public List<ContentListBean> contentList;

        public static class ContentListBean {

            public String content;
            public ListingsBean listing;
            /**
             * dataBean holds one DataBean, and data beside it holds a list of the same type, so a
             * block can carry either form.
             */
            public DataBean dataBean;
            public List<DataBean> data;
            public int type;
            public int index;

            public static class DataBean {

                public String value;
                public String name;
                public String videoUrl;
                public String videoCoverUrl;
                public String videoName;
            }
        }
    }

    public static class ListingsBean {

        public String image;
        public long listingId;
        public int goodCount;
        public String title;
        public float stars;
        public int salePrice;

    }
}
