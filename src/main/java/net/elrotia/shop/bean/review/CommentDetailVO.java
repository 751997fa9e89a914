/*
 * Describes one comment in full: ids, score and text as strings, a weight, an int time, a reply
 * count, media and a reply tree. Each private field has a plain getter and setter that store or
 * return the value as is, with no checks, so lists come back as the same objects and edits by
 * callers change this bean. Replies nest: each CommentReplyListBean can hold its own subReplyList
 * of the same type, giving a tree with no fixed depth.
 */
package net.elrotia.shop.bean.review;

import java.util.List;

/**
 * Only the default constructor exists; a fresh instance has null references, 0 for ints and 0.0
 * for weightValue.
 */
public class CommentDetailVO {

    /**
     * 是否点赞
     */
    private int isFavoured;

    /**
     * 评论ID
     */
    private String commentId;

    /**
     * 内容ID
     */
    private String commentContentId;

    /**
     * 评论人ID
     */
    private String commentUserId;

    /**
     * 评分
     */
    private String commentScore;

    /**
     * 评论内容
     */
    private String commentContents;

    /**
     * A double with no range enforced; the setter accepts any value, NaN included.
     */
    private double weightValue;

    /**
     * 评论扩展内容
     */
    private String commentExtendContent;

    /**
     * Held as an int, unlike the long mediaCreatedAt and replyTime in the nested classes, so it
     * cannot hold values beyond Integer.MAX_VALUE.
     */
    private int commentTime;

    /**
     * 顶层回复的回复数
     */
    private int replyCount;
    /**
     * isFavoured is an int, not a boolean, so callers compare it to a number; nothing here limits
     * it to particular values.
     */
    public int getIsFavoured() {
        return isFavoured;
    }

    public void setIsFavoured(int isFavoured) {
        this.isFavoured = isFavoured;
    }

    /**
     * Null until set, so callers must treat null and an empty list as separate cases.
     */
    private List<CommentMediaListBean> commentMediaList;

    /**
     * Top-level replies; each may carry nested replies through its own subReplyList.
     */
    private List<CommentReplyListBean> commentReplyList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContentId() {
        return commentContentId;
    }

    public void setCommentContentId(String commentContentId) {
        this.commentContentId = commentContentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    /**
     * The score is a String, so arithmetic needs parsing; Double.parseDouble throws on null or
     * non-numeric text.
     */
    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public String getCommentContents() {
        return commentContents;
    }

    public void setCommentContents(String commentContents) {
        this.commentContents = commentContents;
    }

    public double getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public String getCommentExtendContent() {
        return commentExtendContent;
    }

    public void setCommentExtendContent(String commentExtendContent) {
        this.commentExtendContent = commentExtendContent;
    }

    public int getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(int commentTime) {
        this.commentTime = commentTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CommentMediaListBean> getCommentMediaList() {
        return commentMediaList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through this bean.
     */
    public void setCommentMediaList(List<CommentMediaListBean> commentMediaList) {
        this.commentMediaList = commentMediaList;
    }

    public List<CommentReplyListBean> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentReplyList(List<CommentReplyListBean> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }



    /**
     * One media item of a comment: an id, its contents string and a long creation time.
     */
    public static class CommentMediaListBean {
        private String mediaId;
        private String mediaContents;
        /**
         * A primitive long, so an unset value reads 0 rather than null.
         */
        private long mediaCreatedAt;

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getMediaContents() {
            return mediaContents;
        }

        public void setMediaContents(String mediaContents) {
            this.mediaContents = mediaContents;
        }

        public long getMediaCreatedAt() {
            return mediaCreatedAt;
        }

        public void setMediaCreatedAt(long mediaCreatedAt) {
            this.mediaCreatedAt = mediaCreatedAt;
        }
    }

    /**
     * A reply node; because subReplyList uses this same type, code that walks replies has to
     * descend into children as well, and recursion depth grows with nesting.
     */
    public static class CommentReplyListBean{
        /**
         * 回复类型
         */
        private int replyType;

        /**
         * 回复时间
         */
        private long replyTime;
        /**
         * 用户ID
         */
        private String userId;

        /**
         * 内容ID
         */
        private String contentsId;

        /**
         * 评论ID
         */
        private String commentId;

        /**
         * 回复内容
         */
        private String replyContents;

        /**
         * 点赞数
         */
        private int favourCount;

        /**
         * 是否点赞
         */
        private int isFavoured;

        private String replyExtendContent;

        /**
         * Same type as the enclosing class and null until set; a reply added to its own list would
         * make a recursive walk never end.
         */
        private List<CommentReplyListBean> subReplyList;

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        /**
         * A long time value, wider than the int commentTime of the outer class.
         */
        public long getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContentsId() {
            return contentsId;
        }

        public void setContentsId(String contentsId) {
            this.contentsId = contentsId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getReplyContents() {
            return replyContents;
        }

        public void setReplyContents(String replyContents) {
            this.replyContents = replyContents;
        }

        public int getFavourCount() {
            return favourCount;
        }

        public void setFavourCount(int favourCount) {
            this.favourCount = favourCount;
        }

        public int getIsFavoured() {
            return isFavoured;
        }

        public void setIsFavoured(int isFavoured) {
            this.isFavoured = isFavoured;
        }

        public Object getReplyExtendContent() {
            return replyExtendContent;
        }

        public void setReplyExtendContent(String replyExtendContent) {
            this.replyExtendContent = replyExtendContent;
        }

        /**
         * Returns the live list, so adding to it changes this reply's children directly.
         */
        public List<CommentReplyListBean> getSubReplyList() {
            return subReplyList;
        }

        public void setSubReplyList(List<CommentReplyListBean> subReplyList) {
            this.subReplyList = subReplyList;
        }
    }
}
