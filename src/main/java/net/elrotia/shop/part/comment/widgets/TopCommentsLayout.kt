/*
 * Shows a short list of comments in a card, with a review count and a link to the full comment
 * list. initView creates the adapter and sets up three click paths: a tapped row opens that
 * comment's details page, and a tapped image slot opens the media preview at that slot, or the
 * details page if the slot has no media. The third path is the link to the full comment list.
 * Callers supply data only through the public setters. The link acts only after setListingId has
 * given it a non-empty id, and it passes on whatever setCommentHeaderData last stored. Loading
 * state lives in the binding's part loading layout, which starts hidden.
 */
package net.elrotia.shop.part.comment.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseScrollerLayout
import com.elrotia.widgets.loading.LoadingPartLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Locale
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutTopCommentsBinding
import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity
import net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity
import net.elrotia.shop.part.comment.activity.GoodsCommentListKtActivity
import net.elrotia.shop.part.comment.adapter.TopCommentsAdapter
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.CommentStatisticsNetBean
import net.elrotia.shop.part.comment.bean.getDisplayUrls

class TopCommentsLayout : BaseScrollerLayout<LayoutTopCommentsBinding> {

    /**
     * Created in initView, so setTopComments or any click before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentAdapter: TopCommentsAdapter

    /**
     * Stays empty until setListingId is called, and while it is empty the link to the full list
     * opens nothing.
     */
    private var listingId: String = ""
    /**
     * Passed unchanged to the comment list screen, and is still null there if setCommentHeaderData
     * was never called.
     */
    private var commentStatistics: CommentStatisticsNetBean? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getPartLoadingLayout(): LoadingPartLayout {
        return mBinding.topCommentsLoading
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_white_8dp, null)
        mBinding.run {
            commentAdapter = TopCommentsAdapter(mutableListOf())
            mlvDetailsReviews.layoutManager = LinearLayoutManager(context)
            mlvDetailsReviews.adapter = commentAdapter

            commentAdapter.setOnItemClickListener { adapter, view, position ->
                onCommentItemClick(adapter, view, position)
            }
            // Only views with these four ids reach onCommentChildClick, so any other tap inside a
            // row goes to the row click instead.
            commentAdapter.addChildClickViewIds(
                R.id.iv_comment_img_1,
                R.id.iv_comment_img_2,
                R.id.iv_comment_img_3,
                R.id.iv_comment_img_4
            )

            commentAdapter.setOnItemChildClickListener { adapter, view, position ->
                onCommentChildClick(adapter, view, position)
            }

            tvDetailsReviewAll.setOnClickListener {
                onReviewAllClick(it)
            }
        }
        // The card starts with its loading layout hidden until a caller sets another status.
        setLoadingStatus(LoadingPartLayout.LoadingStatus.HIDE.ordinal)
    }

    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes straight from the adapter, so it indexes the list most recently given
        // to setList.
        val item = commentAdapter.data[position]
        item.commentBase?.id?.let {
            CommentDetailsKtActivity.startActivity(
                context,
                it,
                trafficSourceTrackBean = TrafficSourceTrackBean("productDetails", "comment")
            )
        }
    }

    private fun onCommentChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = commentAdapter.data[position]
        // Turns the tapped slot into a 0-based media index, so iv_comment_img_3 gives 2, and any
        // other id falls back to 0.
        val index = when (view.id) {
            R.id.iv_comment_img_4 -> 3
            R.id.iv_comment_img_3 -> 2
            R.id.iv_comment_img_2 -> 1
            else -> 0
        }
        // These lists feed getDisplayUrls in the check below. If a comment has 2 display urls, a
        // tap on slot 3 (index 2) opens the details page rather than the preview.
        val images = item.commentContent?.images
        val videos = item.commentContent?.videos
        //点击位置超出可展示的媒体数量时，进入评论详情
        if (index >= item.commentContent.getDisplayUrls(
                images,
                videos,
                100
            ).size
        ) {
            item.commentBase?.id?.let {
                CommentDetailsKtActivity.startActivity(
                    context,
                    it,
                    trafficSourceTrackBean = TrafficSourceTrackBean("productDetails", "comment")
                )
            }
            // Returning here keeps the preview from opening with an index past the end of the
            // display list.
            return
        }
        //进行媒体预览
        CommentMediaPreviewActivity.enterActivity(this.context, item, index)

    }

    private fun onReviewAllClick(view: View) {
        // Without a listingId the link opens nothing, but the click is still reported to tracking
        // below.
        if (!TextUtils.isEmpty(
                listingId
            )
        ) {
            GoodsCommentListKtActivity.startCommentListActivity(
                context,
                listingId,
                commentStatistics
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A null or empty list only sets the RecyclerView to GONE. It keeps its old items, and a later
     * non-empty list makes it visible again.
     */
    fun setTopComments(commentBeanList: MutableList<CommentItem>?) {
        if (commentBeanList.isNullOrEmpty().not()) {
            // setList replaces the adapter's items, so the previous rows are dropped.
            commentAdapter.setList(commentBeanList)
            mBinding.mlvDetailsReviews.visibility = View.VISIBLE
        } else {
            mBinding.mlvDetailsReviews.visibility = View.GONE
        }
    }

    fun setReviewsCount(count: String?) {
        // Wraps the value in parentheses, so "12" becomes "(12)". Locale.ENGLISH keeps the output
        // the same whatever the device locale.
        mBinding.tvDetailsReviewsCount.text = String.format(Locale.ENGLISH, "(%s)", count)
    }

    fun setTryAgainListener(listener: OnClickListener) {
        // The listener goes to the retry button of the loading layout, not to this view.
        mBinding.topCommentsLoading.setTryAgainListener(listener)
    }

    fun setListingId(goodsCommentId: String) {
        // The parameter name differs, but the value is the id that onReviewAllClick passes to the
        // comment list screen.
        this.listingId = goodsCommentId
    }

    fun setCommentHeaderData(commentHeadData: CommentStatisticsNetBean) {
        this.commentStatistics = commentHeadData
    }
}
