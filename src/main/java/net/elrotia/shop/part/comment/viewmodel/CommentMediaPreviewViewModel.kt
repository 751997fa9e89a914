/*
 * Holds the state for previewing one review's images and videos, either from the main review or
 * from its follow-up. initCommentInfo picks the media source from followUpPreview and reads
 * currentPosition, so both must be set before it is called. It then fills mediaInfoList, isImage
 * and the like and reply counts.
 */
package net.elrotia.shop.part.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.callback.livedata.IntLiveData
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.getDisplayUrls

class CommentMediaPreviewViewModel : BaseViewModel() {

    //是否是追评内容
    var followUpPreview = false

    //图片视频展示
    var isImage = BooleanLiveData()

    //声音开关
    var turnOnOffVisible = BooleanLiveData()

    //声音静音
    var isMute = BooleanLiveData()

    //当前位置
    var currentPosition = IntLiveData()

    //点赞数
    var likeCount = IntLiveData()

    //评论数
    var commentCount = IntLiveData()

    //图片视频集合
    var mediaInfoList = MutableLiveData<MutableList<String>?>(ArrayList())

    /**
     * 设置评论图片视频地址和当前位置评论内容
     */
    fun initCommentInfo(commentInfoBean: CommentItem) {
        // isImage is false only when videos exist and the position is 0, so only the first
        // position is treated as a video.
        if (followUpPreview) {
            isImage.value = (commentInfoBean.commentContent?.followUpContent?.videos
                    ?.isNullOrEmpty() ?: true) || (currentPosition.value != 0)
            // A missing comment content sets the list to null rather than leaving it empty.
            mediaInfoList.value =
                    commentInfoBean.commentContent?.getDisplayUrls(commentInfoBean
                            .commentContent?.followUpContent?.images, commentInfoBean
                            .commentContent?.followUpContent?.videos, 100)?.toMutableList()
        } else {
            isImage.value = (commentInfoBean.commentContent?.videos?.isNullOrEmpty() ?: true) || (currentPosition.value != 0)
            mediaInfoList.value = commentInfoBean.commentContent?.getDisplayUrls(commentInfoBean
                    .commentContent?.images, commentInfoBean
                    .commentContent?.videos, 100)?.toMutableList()
        }
        // Missing like or reply counts show as 0.
        likeCount.value = commentInfoBean.commentContent?.likesCount ?: 0
        commentCount.value = commentInfoBean.commentBase?.repliesCount ?: 0
    }

}
