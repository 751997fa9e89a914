/*
 * Builds and submits an order review. initGoodsRequestItemBean appends one request entry per order
 * item, so the order of those calls sets the positions used by the indexed setters. The other
 * setters copy an order-wide value onto every existing entry. requestAddComment then sends the
 * whole list with the order's sale order id. requestCoinsConfig separately loads the comment
 * rewards config into coinsConfig.
 */
package net.elrotia.shop.part.comment.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.http.dataApiService
import com.elrotia.data.module.comment.AddCommentItemRequestBean
import com.elrotia.data.module.comment.AddCommentMediaRequestBean
import com.elrotia.data.module.comment.AddCommentRequestBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.imagebox.MediaViewBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.comment.bean.CommentCoinsConfigBean
import net.elrotia.shop.part.order.bean.net.OrderListItem

/**
 * 添加评论viewModel
 */
class CommentAddKtViewModel : BaseViewModel() {

    //订单信息详情
    var orderInfoData: ApplyCommentBean? = null

    //是否是已评论编辑
    var isEdit = false

    //评论数据请求
    val commentRequestList = mutableListOf<AddCommentItemRequestBean>()

    /**
     * Set to true on a successful submit, and to false together with an error toast on failure.
     */
    var submitStatus: BooleanLiveData = BooleanLiveData()

    //评论配置信息（积分等）
    val coinsConfig: MutableLiveData<CommentCoinsConfigBean> = MutableLiveData()


    fun initGoodsRequestItemBean(item: OrderListItem) {
        val itemBean = AddCommentItemRequestBean().apply {
            is_anonymous = false
            // An item without a ship order detail id is sent with 0.
            sale_order_detail_id = item.shipOrderDetailId ?: 0L
            images = mutableListOf<String>()
        }
        // Entries are only appended and never cleared. Calling this twice for the same item
        // produces two entries.
        commentRequestList.add(itemBean)

    }

    /**
     * Submit order comment
     */
    fun requestAddComment() {
        request(
            {
                // The list is sent as it stands at submit time, so every setter must run before
                // this call.
                val requestBean =
                    AddCommentRequestBean(orderInfoData?.saleOrderId.toString(), commentRequestList)
                dataApiService.addComment(requestBean)
            },

            {
                submitStatus.value = true
            },
            {
                submitStatus.value = false
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }


    /**
     * Changes only entries already in the list. Items added later keep is_anonymous = false.
     */
    fun setAnonymous(anonymous: Boolean) {
        commentRequestList.forEach {
            it.is_anonymous = anonymous
        }
    }

    fun setDispatchScore(score: Float) {
        commentRequestList.forEach {
            it.logistics_score = score
        }
    }

    fun setGoodsCommentContent(content: String, position: Int) {
        // position must be a valid index into commentRequestList, or this throws.
        commentRequestList[position].content = content.trim()
    }

    /**
     * Only media with a non-empty serverUrl are kept, and items not yet uploaded are dropped. For
     * example, an uploaded image, an uploaded video and a local-only file give one image and one
     * video.
     */
    fun setGoodsCommentMediaList(mediaFileList: List<MediaViewBean>, position: Int) {
        //仅仅处理网络地址
        val imagesList = mutableListOf<String>()
        val videoList = mutableListOf<AddCommentMediaRequestBean>()
        mediaFileList.forEach {
            if (!TextUtils.isEmpty(it.serverUrl)) {
                // media type 2 is a video, everything else is sent as an image
                if (it.mediaType == 2) {
                    videoList.add(
                        AddCommentMediaRequestBean().apply {
                            url = it.serverUrl
                            cover = it.coverServerUrl
                        }
                    )
                } else {
                    // The isEmpty check above rules out null here.
                    imagesList.add(it.serverUrl!!)
                }
            }
        }
        // Both lists replace the entry's previous media rather than merging with it.
        commentRequestList[position].images = imagesList
        commentRequestList[position].videos = videoList

    }

    fun setGoodsScore(score: Float, position: Int) {
        commentRequestList[position].product_score = score
    }

    fun setStoreScore(score: Float) {
        commentRequestList.forEach {
            it.service_score = score
        }
    }

    /**
     * 获取评论配置信息
     */
    fun requestCoinsConfig() {
        // The error block is empty, so a failed request leaves coinsConfig unchanged and shows
        // nothing.
        request(
            {
                appApiService.getCommentCoinsConfig()
            },
            {
                coinsConfig.value = it
            },
            {
            }
        )
    }


}
