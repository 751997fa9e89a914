/*
 * Model for the result of a review upload, returning the new comment's ids and its object type. It
 * also holds two integer counters about good comments, all read and written through plain getters
 * and setters. The three `int` fields start at 0 and the ids start as null until they are set.
 * Unlike the request bean it does not implement `Serializable`.
 */
package net.elrotia.shop.bean.review;

public class UploadReviewResponseBean {

    private String commentId;
    private String objectId;
    private String commentContentsId;
    private int objectType;
    private int isGoodComment;
    private int goodCommentCount;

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

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getIsGoodComment() {
        return isGoodComment;
    }

    public void setIsGoodComment(int isGoodComment) {
        this.isGoodComment = isGoodComment;
    }

    public int getGoodCommentCount() {
        return goodCommentCount;
    }

    public void setGoodCommentCount(int goodCommentCount) {
        this.goodCommentCount = goodCommentCount;
    }
}
