/*
 * Event for a favor click on a review comment, carrying the comment id and whether it is now
 * checked. The no-argument form leaves the id null and checked false.
 */
package net.elrotia.shop.event;

public class ReviewClickFavorEvent {
    private String commentId;
    private boolean checked;

    public ReviewClickFavorEvent() {

    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isChecked() {
        return checked;
    }

    public ReviewClickFavorEvent(String commentId, boolean checked) {
        this.commentId = commentId;
        this.checked = checked;
    }

}
