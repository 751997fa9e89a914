/*
 * Loads a listing's review statistics and pages of reviews, and publishes them to the UI through
 * observable fields and LiveData states. requestCommentHeaderData fetches the statistics; on
 * success setCommentHeaderData formats the counts into the string fields and posts a success state
 * to headerRefreshUiState. requestCommentListInfo builds a query from queryType,
 * hideDefaultReviews and the given offset, then posts a ListRefreshUiState with the page's items
 * and a hasMore flag. The caller must set queryType and mCurrentPage before each list request,
 * because they choose the filters, the refresh and empty flags, and the loading style.
 */
package net.elrotia.shop.part.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.databind.FloatObservableField
import com.elrotia.base.mvvm.callback.databind.IntObservableField
import com.elrotia.base.mvvm.callback.databind.StringObservableField
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.CommentStatisticsNetBean

class CommentListKtViewModel : BaseViewModel() {

    var hideDefaultReviews = false

    /**
     * Only read here, never advanced: a value of 1 marks a first-page load, which sets the refresh
     * and first-empty flags and shows dialog loading.
     */
    var mCurrentPage: Int = 1

    //查询类型 1, 全部，2 最新，5 有内容，6 有图片，  11-15 星 1-5 星
    var queryType: String = ALL

    //点击的类型position
    var selectIndex = IntObservableField(0)

    //评论平均分
    var avgScore = FloatObservableField()

    //总评论
    var commentTotalCount = StringObservableField()

    //有内容评论
    var withContentCount = StringObservableField()

    //有图片评论
    var withPhotosCount = StringObservableField()

    //5星评论
    var star5Count = StringObservableField()

    //4星评论
    var star4Count = StringObservableField()

    //3星评论
    var star3Count = StringObservableField()

    //2星评论
    var star2Count = StringObservableField()

    //1星评论
    var star1Count = StringObservableField()

    /**
     * Carries only success and refresh flags with no data; the statistics themselves go into the
     * observable fields above.
     */
    val headerRefreshUiState = MutableLiveData<ListRefreshUiState<Any>>()

    val commentListResult = MutableLiveData<ListRefreshUiState<CommentItem>>()


    /**
     * 请求评论头数据
     */
    fun requestCommentHeaderData(listingId: String, requestLoadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        // On failure, isRefresh is true only when the call used STATUS_LOADING, matching the flag
        // set on the success path.
        request({ appApiService.commentListHeaderData(listingId) },
                {
                    setCommentHeaderData(it, requestLoadingType)
                }, {
            headerRefreshUiState.value = ListRefreshUiState(isSuccess = false, isRefresh = requestLoadingType == RequestLoadingType.STATUS_LOADING, errMessage = it.errorMsg)
        }, requestLoadingType)
    }

    /**
     * 请求评论列表数据
     */
    fun requestCommentListInfo(listingId: String, offset: Int) {
        val queryMap = mutableMapOf<String, Any>().apply {
            // Only LATEST changes the sort order; every other type sorts "normal" and is narrowed
            // by the filters below.
            put("order_by", (if (queryType == LATEST) "latest" else "normal"))
            put("listing_id", listingId)
            put("offset", offset)
            put("limit", "20")
        }

        // The default-review filter is added on top of whichever type filter follows.
        if (hideDefaultReviews) {
            //过滤默认评论
            queryMap["source_type"] = 1
        }

        if (queryType == WITH_CONTENTS) {
            queryMap["has_text"] = true
        }

        if (queryType == WITH_PHOTOS) {
            queryMap["has_image_or_video"] = true
        }

        // Each star type maps to the matching product_score, so START_3 sends 3; ALL and LATEST
        // add no filter here.
        when (queryType) {
            START_1 -> {
                queryMap["product_score"] = 1
            }
            START_2 -> {
                queryMap["product_score"] = 2
            }
            START_3 -> {
                queryMap["product_score"] = 3
            }
            START_4 -> {
                queryMap["product_score"] = 4
            }
            START_5 -> {
                queryMap["product_score"] = 5
            }
        }

        requestNoCheck({ appApiService.getComments(queryMap) },
                {
                    // A null response counts as a failure, an empty list and no more pages.
                    val isSuccess = it?.code == 0
                    val isFirstEmpty = mCurrentPage == 1 && it?.data?.items?.isEmpty() ?: true
                    val isEmpty = it?.data?.items?.isEmpty() ?: true
                    // Example: total 45, offset 20 and 20 items gives 45 > 40, so more pages
                    // remain; offset 40 and 5 items gives 45 > 45, false.
                    val hasMore = (it?.data?.total ?: 0) > offset +
                            (it?.data?.items?.size ?: 0)
                    commentListResult.value = ListRefreshUiState(isSuccess, it?.msg
                            ?: "", mCurrentPage == 1, isEmpty, hasMore, isFirstEmpty, it?.data?.items)
                }, {
            ToastUtil.toast(it.errorMsg)
            // On later pages a failure only shows a toast and posts no state, so items already
            // loaded stay on screen.
            if (mCurrentPage == 1) {
                commentListResult.value = ListRefreshUiState(isRefresh = mCurrentPage == 1, isSuccess = false, isEmpty = true, hasMore = false, isFirstEmpty = mCurrentPage == 1, listData = null)
            }
        }, if (mCurrentPage == 1) {
            RequestLoadingType.DIALOG_LOADING
        } else {
            RequestLoadingType.NO_LOADING
        })
    }

    /**
     * 设置评论头数据
     */
    fun setCommentHeaderData(it: CommentStatisticsNetBean?, loading: RequestLoadingType) {
        // Null statistics leave the fields unchanged, but a success state is still posted below.
        it?.let {
            // The leading newline puts these two counts on a second line, while star counts stay
            // inline, for example "(12)".
            withContentCount.set("\n(${it.withTextNum})")
            withPhotosCount.set("\n(${it.withImageOrVideoNum})")
            star5Count.set("(${it.fiveStarNum})")
            star4Count.set("(${it.fourStarNum})")
            star3Count.set("(${it.threeStarNum})")
            star2Count.set("(${it.twoStarNum})")
            star1Count.set("(${(it.oneStarNum)})")
            avgScore.set(it.stars)
            commentTotalCount.set("${it.totalNum} ratings")
        }
        val state = ListRefreshUiState<Any>(isRefresh = loading == RequestLoadingType.STATUS_LOADING, isSuccess = true)
        headerRefreshUiState.value = state
    }

    /**
     * Query type codes compared against queryType: 1 all, 2 latest, 5 with text, 6 with media, 11
     * to 15 for one to five stars.
     */
    companion object {
        const val ALL = "1"
        const val LATEST = "2"
        const val WITH_CONTENTS = "5"
        const val WITH_PHOTOS = "6"
        const val START_1 = "11"
        const val START_2 = "12"
        const val START_3 = "13"
        const val START_4 = "14"
        const val START_5 = "15"
    }
}
