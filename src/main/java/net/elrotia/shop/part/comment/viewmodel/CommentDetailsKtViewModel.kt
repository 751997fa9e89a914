/*
 * Drives a comment detail screen by fetching one comment, turning it into an ordered list of
 * display nodes and publishing them through detailsNodeViewList. It then loads a page of replies
 * and publishes them through replyListUiState, with each reply's nested replies flattened beneath
 * it. requestCommentDetails must succeed first, because reply listing, adding replies and each
 * reply node's ids all read mCommentInfoBean. The reply target (mAtUserId, mReplyId, atUserName,
 * isRecipientAnonymous) is shared state: setReplySubjectUserParams and buildDetailNodes write it,
 * and requestAddReply reads it. Successful results go out through LiveData, while most failures
 * are shown as toasts.
 */
package net.elrotia.shop.part.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.node.BaseNode
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.databind.StringObservableField
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.CommentReplyItem
import net.elrotia.shop.part.comment.bean.geVideoUrl
import net.elrotia.shop.part.comment.bean.getCover
import net.elrotia.shop.part.comment.bean.getDisplayUrls
import net.elrotia.shop.part.comment.bean.hasVideo
import net.elrotia.shop.part.comment.bean.node.CommentDetailsFollowUpNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsGoodsNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsHeaderNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsMediaNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyTitleNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsSubReplyNode

class CommentDetailsKtViewModel : BaseViewModel() {

    /**
     * Sent as "recipient_id" when adding a reply; setReplySubjectUserParams sets it to the comment
     * author's account id, or 0 when absent.
     */
    var mAtUserId = 0

    /**
     * Sent as "recipient_is_anonymous"; copied from the comment's isAnonymous flag, false when
     * null.
     */
    var isRecipientAnonymous = false

    /**
     * Null until requestCommentDetails succeeds; its commentBase.id is the comment id used for
     * listing replies, adding replies and every reply node's commentId.
     */
    var mCommentInfoBean: CommentItem? = null

    /**
     * Read by updateReplyList, where 1 marks a refresh and not an appended page; this class only
     * ever assigns 1.
     */
    var mCurrentPage = 1

    var detailsNodeViewList: MutableLiveData<List<BaseNode>> = MutableLiveData()

    /**
     * Sent as "parent_id"; reset to the comment content id, or "" when missing, by both
     * buildDetailNodes and setReplySubjectUserParams.
     */
    var mReplyId = ""

    var replyHint = StringObservableField("Add a comment or question")

    var atUserName: String? = ""

    var replyListUiState = MutableLiveData<ListRefreshUiState<CommentDetailsReplyNode>>()

    /**
     * Read only when the add-reply request runs and sent as "content".
     */
    var replayContent = StringObservableField()

    var addReplyStatus = MutableLiveData<CommentReplyItem>()

    /**
     * Set to true after a successful delete; nothing here sets it back to false.
     */
    val deleteStatus = BooleanLiveData()

    /**
     * Builds header, comment media, follow-up with its media, goods, then the reply title, in that
     * order; runCatching means an exception anywhere discards the whole list and leaves
     * detailsNodeViewList unchanged.
     */
    private fun buildDetailNodes(commentInfoBean: CommentItem?) {
        val base = commentInfoBean?.commentBase
        val content = commentInfoBean?.commentContent

        val nodeList = mutableListOf<BaseNode>()

        // A null bean publishes nothing, so the previous node list stays on screen.
        if (commentInfoBean == null) return

        runCatching {
            this.mReplyId = content?.id ?: ""

            nodeList.add(
                CommentDetailsHeaderNode(
                    avatarUrl = base?.accountAvatar,
                    userName = base?.accountName,
                    date = base?.createdTime,
                    rating = base?.productScore,
                    content = content?.content,
                    isAnonymous = base?.isAnonymous ?: false
                )
            )

            // Third argument is passed as 100 for both the comment media and the follow-up media.
            val mediaUrls = content?.getDisplayUrls(
                content.images,
                content.videos,
                100
            )
            // Only the first video is checked, so a video at any later index never yields
            // mediaType 2.
            val hasVideo = content?.videos?.getOrNull(0)?.hasVideo() == true

            // When the comment has a video, the first media entry is that video (type 2)
            mediaUrls?.forEachIndexed { index, url ->
                val coverUrl = if (index == 0) {
                    content?.videos?.getOrNull(0)?.getCover()
                } else {
                    null
                }
                // Only index 0 carries the first video's cover and url. With hasVideo false, entry
                // 0 still gets them but keeps mediaType 1; entries 1 and later always get nulls
                // and type 1.
                val videoUrl = if (index == 0) {
                    content?.videos?.getOrNull(0)?.geVideoUrl()
                } else {
                    null
                }

                nodeList.add(
                    CommentDetailsMediaNode(
                        imageUrl = url,
                        videoUrl = videoUrl,
                        coverUrl = coverUrl,
                        mediaType = if (hasVideo && index == 0) 2 else 1
                    )
                )
            }

            // The follow-up node and its media are added only when followUpContent is non-null,
            // and its media nodes directly follow it.
            content?.followUpContent?.let {
                nodeList.add(
                    CommentDetailsFollowUpNode(
                        followUpDate = content.followUpTime,
                        createDate = content.createdTime,
                        content = it.content
                    )
                )

                val mediaUrls = content.getDisplayUrls(
                    content.followUpContent?.images,
                    content.followUpContent?.videos,
                    100
                )

                val hasVideo = content.followUpContent?.videos?.getOrNull(0)?.hasVideo() == true
                mediaUrls.forEachIndexed { index, url ->
                    val coverUrl = if (index == 0) {
                        content.followUpContent?.videos?.getOrNull(0)?.getCover()
                    } else {
                        null
                    }

                    val videoUrl = if (index == 0) {
                        content.followUpContent?.videos?.getOrNull(0)?.geVideoUrl()
                    } else {
                        null
                    }

                    nodeList.add(
                        CommentDetailsMediaNode(
                            imageUrl = url,
                            videoUrl = videoUrl,
                            coverUrl = coverUrl,
                            mediaType = if (hasVideo && index == 0) 2 else 1
                        )
                    )
                }
            }

            // Added only when productInfo exists; isLiked is true only for an explicit true, so a
            // null counts as not liked.
            base?.productInfo?.let { productInfo ->
                nodeList.add(
                    CommentDetailsGoodsNode(
                        listingId = productInfo.listingId,
                        skuId = productInfo.skuId,
                        goodsImageUrl = productInfo.image,
                        goodsName = productInfo.title,
                        goodsSpec = productInfo.spec,
                        goodsPrice = productInfo.price,
                        commentContentId = content?.id ?: "",
                        isLiked = content?.isLiked == true,
                    )
                )
            }

            // replyIsEmpty is true only for a count of exactly 0; a null count gives replyIsEmpty
            // false but replyCount 0.
            nodeList.add(
                CommentDetailsReplyTitleNode(
                    replyIsEmpty = base?.repliesCount == 0,
                    replyCount = base?.repliesCount ?: 0
                )
            )

            // Uses setValue, so this must run on the main thread.
            detailsNodeViewList.value = nodeList
        }
    }

    // Flattens nested replies depth-first into one list, numbering their positions
    private fun collectSubReplyNodes(
        subReplyList: List<CommentReplyItem>?,
        subReplyNodeList: MutableList<CommentDetailsSubReplyNode>
    ) {
        subReplyList?.let {
            for (subReplyItem in subReplyList) {
                subReplyNodeList.add(
                    CommentDetailsSubReplyNode(
                        childNode = null,
                        commentId = mCommentInfoBean?.commentBase?.id,
                        commentContentId = subReplyItem.id,
                        userId = subReplyItem.accountId,
                        commentTime = subReplyItem.createdTime,
                        userName = subReplyItem.accountName,
                        atUserName = subReplyItem.recipientName,
                        avatarUrl = subReplyItem.accountAvatar,
                        commentContent = subReplyItem.content,
                        likeCount = subReplyItem.likesCount,
                        position = if (subReplyNodeList.isNotEmpty()) {
                            // Position counts across the whole flattened tree because it reads the
                            // accumulating list. Reply A with children B (which has child C) and D
                            // yields A=0, B=1, C=2, D=3.
                            subReplyNodeList.last().position + 1
                        } else {
                            0
                        },
                        isLike = subReplyItem.isLiked,
                        isAnonymous = subReplyItem.isAnonymous,
                        atUserId = subReplyItem.recipientId,
                        commentUserId = mCommentInfoBean?.commentBase?.accountId ?: 0
                    )
                )
                // Recursing right after adding the parent keeps depth-first order: a reply's
                // descendants come before its next sibling.
                if (subReplyItem.children?.isEmpty() == false) {
                    collectSubReplyNodes(subReplyItem.children, subReplyNodeList)
                }
            }
        }
    }

    /**
     * A null list publishes nothing, so the reply UI state is left as it was.
     */
    private fun updateReplyList(replyList: MutableList<CommentReplyItem>?) {
        replyList?.let {
            val nodes = mutableListOf<CommentDetailsReplyNode>()
            for (replyItem in replyList) {

                // The first sub reply becomes the child node, the rest are kept as sub replies
                val firstChildNodeList = mutableListOf<BaseNode>()
                val subReplyNodeList = mutableListOf<CommentDetailsSubReplyNode>()
                collectSubReplyNodes(replyItem.children, subReplyNodeList)
                if (subReplyNodeList.isNotEmpty()) {
                    // The removed entry keeps position 0, and the rest keep their numbers. Three
                    // flattened sub replies give one childNode at position 0 and a collapseNode
                    // holding positions 1 and 2.
                    firstChildNodeList.add(subReplyNodeList.removeAt(0))
                }

                nodes.add(
                    CommentDetailsReplyNode(
                        childNode = if (firstChildNodeList.isEmpty()) null else firstChildNodeList,
                        commentId = mCommentInfoBean?.commentBase?.id,
                        commentContentId = replyItem.id,
                        userId = replyItem.accountId,
                        commentTime = replyItem.createdTime,
                        userName = replyItem.accountName,
                        atUserName = replyItem.recipientName,
                        avatarUrl = replyItem.accountAvatar,
                        commentContent = replyItem.content,
                        likeCount = replyItem.likesCount,
                        collapseNode = if (subReplyNodeList.isEmpty()) null else subReplyNodeList,
                        isLike = replyItem.isLiked,
                        isAnonymous = replyItem.isAnonymous,
                        atUserId = replyItem.recipientId,
                        commentUserId = mCommentInfoBean?.commentBase?.accountId ?: 0
                    )
                )
            }
            // hasMore is true whenever this page produced any node, so only an empty page stops
            // paging. isEmpty and isFirstEmpty come from the raw item list. The first argument is
            // true here and false in the error path.
            replyListUiState.value = ListRefreshUiState(
                true,
                isRefresh = mCurrentPage == 1,
                isEmpty = replyList.isEmpty(),
                hasMore = nodes.isNotEmpty(),
                isFirstEmpty = replyList.isEmpty() && mCurrentPage == 1,
                listData = nodes
            )
        }
    }

    /**
     * Success sets deleteStatus regardless of the response body; failure toasts the error message
     * under dialog loading.
     */
    fun deleteCommentReply(commentId: String, replyId: String) {
        request({
            appApiService.deleteCommentReply(commentId, replyId)
        },
            { delete ->
                deleteStatus.value = true
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }

    fun requestAddReply(isAnonymous: Boolean) {
        request({
            // Built inside the request block, so the reply target and text are read when the
            // request runs; images and videos are always sent as empty lists.
            val params = mapOf(
                "recipient_id" to mAtUserId,
                "parent_id" to mReplyId,
                "content" to replayContent.get(),
                "videos" to arrayListOf<String>(),
                "images" to arrayListOf<String>(),
                "recipient_is_anonymous" to isRecipientAnonymous,
                "is_anonymous" to isAnonymous,
            )
            // Falls back to "" as the comment id if details have not loaded.
            appApiService.addReply(
                mCommentInfoBean?.commentBase?.id ?: "",
                params
            )
        },
            { reply ->
                addReplyStatus.value = reply

            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }

    fun requestCommentDetails(commentId: String) {
        request({
            appApiService.commentDetails(commentId)
        },
            { commentInfoBean ->
                buildDetailNodes(commentInfoBean)
                // Must be stored before the next two calls, since both read mCommentInfoBean;
                // buildDetailNodes takes the bean directly, so it can run first.
                this.mCommentInfoBean = commentInfoBean
                setReplySubjectUserParams()
                mCurrentPage = 1
                // Each successful details load restarts replies at offset 0 with mCurrentPage 1; a
                // failed load publishes nothing.
                requestCommentReplyList(0)
            },
            {
            },
            requestLoadingType = RequestLoadingType.STATUS_LOADING
        )
    }

    /**
     * Paging is by offset, with both limit and offset sent as strings; the default limit is "20".
     */
    fun requestCommentReplyList(offset: Int, limit: String = "20") {
        request({
            val params = mutableMapOf<String, String>("limit" to limit, "offset" to offset.toString())
            appApiService.commentReplyList(mCommentInfoBean?.commentBase?.id ?: "", params)
        },
            {
                // A null response or null items passes null, which leaves the reply state
                // untouched.
                updateReplyList(it?.items?.toMutableList())
            },
            {
                // Publishes a failed state carrying the error message instead of a toast.
                replyListUiState.value = ListRefreshUiState(false, it.errorMsg)
            }
        )
    }

    /**
     * Points the reply target back at the comment author and content; does nothing until details
     * have loaded.
     */
    fun setReplySubjectUserParams() {
        mCommentInfoBean?.let {
            mAtUserId = it.commentBase?.accountId ?: 0
            atUserName = it.commentBase?.accountName
            mReplyId = mCommentInfoBean?.commentContent?.id ?: ""
            isRecipientAnonymous = mCommentInfoBean?.commentBase?.isAnonymous ?: false
        }
    }
}
