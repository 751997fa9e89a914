/*
 * Pairs a comment id with an extendParam string through plain getters and setters that store
 * values unchanged.
 */
package net.elrotia.shop.bean.review;

public class CommentRelationBean {
    /**
     * 评论ID
     */
    private String commentId;

    /**
     * Free-form string; nothing here checks its content.
     */
    private String extendParam;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }
}
