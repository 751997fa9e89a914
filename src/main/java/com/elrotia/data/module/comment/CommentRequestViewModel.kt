/*
 * Sends a like request for a comment and publishes the server's resulting like state through
 * likeStatus.
 */
package com.elrotia.data.module.comment

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.http.dataApiService
import com.elrotia.widgets.ToastUtil

//评论的一些接口
class CommentRequestViewModel : BaseViewModel() {


    //点赞状态
    var likeStatus: MutableLiveData<CommentLikeBean> = MutableLiveData()


    //点赞
    fun requestLike(contentId: String?, isLike: Boolean) {
        // A null ID sends nothing and leaves likeStatus unchanged.
        contentId?.let {
            request({
                // Only the ID is sent; isLike just picks the failure text.
                val map = mapOf("comment_content_id" to contentId)
                dataApiService.commentLike(map)
            }, {
                // The returned CommentLikeBean replaces the last value observers saw.
                likeStatus.value = it
            }, {
                ToastUtil.toast(if (!isLike) "Sorry,You failed to like" else "Sorry,You failed to unlike")
            }, RequestLoadingType.DIALOG_LOADING)
        }
    }

}
