/*
 * Event naming one review comment id, set once through the constructor with no setter.
 */
package net.elrotia.shop.event;

public class ReviewReplyEvent {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public ReviewReplyEvent(String commentId) {
        this.commentId = commentId;
    }
}
