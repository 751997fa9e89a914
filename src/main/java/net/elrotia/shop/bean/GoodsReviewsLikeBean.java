/*
 * Holds the like, dislike and reply counts for one review, plus the user's own vote. The three
 * bindable fields push updates to bound views through their setters.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class GoodsReviewsLikeBean extends BaseObservable {
    @Bindable
    public int likes;
    @Bindable
    public int dislikes;
    @Bindable
    public int likeStatus;// 0 未点过赞，1 已点赞，2已点踩

    /**
     * replyCount is not bindable, so changing it does not refresh any bound view.
     */
    public int replyCount;


    public void setLikes(int likes) {
        this.likes = likes;
        notifyPropertyChanged(BR.likes);
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
        notifyPropertyChanged(BR.dislikes);
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
        notifyPropertyChanged(BR.likeStatus);
    }
}
