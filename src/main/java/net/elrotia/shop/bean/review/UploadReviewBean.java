/*
 * Serializable request model for submitting a review, with nested media and tag entries, that
 * callers fill through setters and read back through getters. The three flag strings start as "0",
 * `commentCreateTime` starts at 0, and every other field, including both lists, stays null until
 * its setter runs. Setters store the passed list reference and getters return that same reference,
 * so a caller changing a list after setting it changes the bean's contents. Serializing an
 * instance with non-empty lists needs the nested classes to be `Serializable`, which both are.
 */
package net.elrotia.shop.bean.review;

import java.io.Serializable;
import java.util.List;

public class UploadReviewBean implements Serializable {

    private String sign;
    private String skuId;
    private String orderId;
    private String userId;
    private String commentObjectId;
    private String commentContents;
    /**
     * Each of the three flag fields starts as the string "0" and keeps that value unless its
     * setter is called, so a caller setting only content and ids still has non-null flags.
     */
    private String isAnonymous = "0";
    private String isReported = "0";
    private String commentObjectType;
    private String scoreValue;
    /**
     * A primitive `long`, so it can never be null: an instance whose setter was never called
     * reports 0 from `getCommentCreateTime`.
     */
    private long commentCreateTime;
    private String ipAddress;
    private String languageCode;
    private String commentId;
    private String isAutoReply = "0";
    private String extContents;
    /**
     * Both lists are null until their setters run, not empty, so readers must check for null
     * before iterating.
     */
    private List<CommentMediaFormBean> commentMediaFormList;
    private List<CommentTagLogFormBean> commentTagLogFormList;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCommentObjectId(String commentObjectId) {
        this.commentObjectId = commentObjectId;
    }

    public void setCommentObjectType(String commentObjectType) {
        this.commentObjectType = commentObjectType;
    }

    public void setCommentContents(String commentContents) {
        this.commentContents = commentContents;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsAutoReply(String isAutoReply) {
        this.isAutoReply = isAutoReply;
    }

    public void setIsReported(String isReported) {
        this.isReported = isReported;
    }

    public void setExtContents(String extContents) {
        this.extContents = extContents;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public void setCommentCreateTime(long commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public void setCommentMediaFormList(List<CommentMediaFormBean> commentMediaFormList) {
        this.commentMediaFormList = commentMediaFormList;
    }

    public void setCommentTagLogFormList(List<CommentTagLogFormBean> commentTagLogFormList) {
        this.commentTagLogFormList = commentTagLogFormList;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCommentObjectId() {
        return commentObjectId;
    }

    public String getCommentObjectType() {
        return commentObjectType;
    }

    public String getCommentContents() {
        return commentContents;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIsAutoReply() {
        return isAutoReply;
    }

    public String getIsReported() {
        return isReported;
    }

    public String getExtContents() {
        return extContents;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public long getCommentCreateTime() {
        return commentCreateTime;
    }

    public String getSign() {
        return sign;
    }

    public List<CommentMediaFormBean> getCommentMediaFormList() {
        return commentMediaFormList;
    }

    public List<CommentTagLogFormBean> getCommentTagLogFormList() {
        return commentTagLogFormList;
    }

    /**
     * One media entry of a review: a media type string and a content string, both null until set.
     * It is `Serializable` so it can travel inside a serialized `UploadReviewBean` list.
     */
    public static class CommentMediaFormBean implements Serializable {

        private String mediaType;
        private String content;

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One tag record tied to a review, holding user, object and tag ids as strings, all null until
     * set. Like the media entry, it is `Serializable` so a serialized `UploadReviewBean` can hold
     * a list of them.
     */
    public static class CommentTagLogFormBean  implements Serializable  {

        private String userId;
        private String objectId;
        private String tagId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTagId() {
            return tagId;
        }

        public String getObjectId() {
            return objectId;
        }
    }
}
