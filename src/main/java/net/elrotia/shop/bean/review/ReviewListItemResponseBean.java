/*
 * One review in a list: ids, text, score as a String, favour and reply counts as ints, a long
 * creation time, media as a String array, extra contents and replies as ReplyBean objects. Getters
 * and setters store and return values unchanged, so the array and the list are shared with
 * callers.
 */
package net.elrotia.shop.bean.review;

import java.util.List;

public class ReviewListItemResponseBean {

    private String commentId;
    private String commentContentsId;
    private String commentContents;
    /**
     * Kept as text; parse it before comparing or averaging scores.
     */
    private String commentScore;
    /**
     * Counts are ints that read 0 when unset; commentReplyNum is stored apart from
     * commentReplyList, so the two can differ.
     */
    private int commentFavourNum;
    private int commentReplyNum;

    private List<ReplyBean> commentReplyList;
    /**
     * Primitive long, 0 when unset.
     */
    private long commentCreatedAt;
    /**
     * An array, unlike the List used in CommentDetailVO; null when unset, and its length cannot
     * change once created.
     */
    private String[] commentMediaList;
    private String extContents;

    /**
     * 是否点赞
     */
    private int isFavoured;

    /**
     * An int, as in CommentDetailVO, not a boolean.
     */
    public int getIsFavoured() {
        return isFavoured;
    }

    public void setIsFavoured(int isFavoured) {
        this.isFavoured = isFavoured;
    }

    /**
     * 用户Id
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContentsId() {
        return commentContentsId;
    }

    public void setCommentContentsId(String commentContentsId) {
        this.commentContentsId = commentContentsId;
    }

    public String getCommentContents() {
        return commentContents;
    }

    public void setCommentContents(String commentContents) {
        this.commentContents = commentContents;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public int getCommentFavourNum() {
        return commentFavourNum;
    }

    public void setCommentFavourNum(int commentFavourNum) {
        this.commentFavourNum = commentFavourNum;
    }

    public int getCommentReplyNum() {
        return commentReplyNum;
    }

    public void setCommentReplyNum(int commentReplyNum) {
        this.commentReplyNum = commentReplyNum;
    }

    public long getCommentCreatedAt() {
        return commentCreatedAt;
    }

    public void setCommentCreatedAt(long commentCreatedAt) {
        this.commentCreatedAt = commentCreatedAt;
    }

    /**
     * Returns the same array, so writing an element changes this bean's data.
     */
    public String[] getCommentMediaList() {
        return commentMediaList;
    }

    public void setCommentMediaList(String[] commentMediaList) {
        this.commentMediaList = commentMediaList;
    }

    public List<ReplyBean> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentReplyList(List<ReplyBean> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    public String getExtContents() {
        return extContents;
    }

    public void setExtContents(String extContents) {
        this.extContents = extContents;
    }

    /**
     * Reply entry; as a non-static inner class it needs an enclosing instance to be created, as in
     * outer.new ReplyBean().
     */
    public class ReplyBean{
        /**
         * 用户ID
         */
        private String userId;

        private String commentContentsId;
        private String commentContents;
        /**
         * Int type code; nothing here limits its values.
         */
        private int commentContentsType;
        /**
         * A String, while the outer commentFavourNum is an int, so one of them must be converted
         * before the two are compared.
         */
        private String favourCount;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCommentContentsId() {
            return commentContentsId;
        }

        public void setCommentContentsId(String commentContentsId) {
            this.commentContentsId = commentContentsId;
        }

        public String getCommentContents() {
            return commentContents;
        }

        public void setCommentContents(String commentContents) {
            this.commentContents = commentContents;
        }

        public int getCommentContentsType() {
            return commentContentsType;
        }

        public void setCommentContentsType(int commentContentsType) {
            this.commentContentsType = commentContentsType;
        }

        public String getFavourCount() {
            return favourCount;
        }

        public void setFavourCount(String favourCount) {
            this.favourCount = favourCount;
        }
    }
}
