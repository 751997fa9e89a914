/*
 * Sends a follow-up comment for an existing review through the shared request helper, showing a
 * loading dialog. commentItem must be set before calling. Success sets additionalStatus to true,
 * and failure shows a toast.
 */
package net.elrotia.shop.part.comment.viewmodel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.CommentedListItemBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.comment.bean.AdditionalCommentRequestBody

/**
 * Viewmodel for additional customer review
 */
class AdditionalCommentViewModel : BaseViewModel() {

    var commentItem: CommentedListItemBean? = null

    var additionalStatus: BooleanLiveData = BooleanLiveData()

    fun requestAdditionalComment(content: AdditionalCommentRequestBody) {
        request(
            {
                // commentItem is read only when the request block runs. A null item or a null
                // reviewId falls back to an empty string instead of throwing.
                val reviewId = commentItem?.reviewId ?: ""
                appApiService.additionalComment(reviewId, content)
            },
            {
                // Only true is ever posted here. Failure never resets additionalStatus, so
                // observers learn of errors only through the toast.
                additionalStatus.value = true
            },
            {
                ToastUtil.toast(it.errorMsg ?: "Failed to add additional comment")
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }
}
