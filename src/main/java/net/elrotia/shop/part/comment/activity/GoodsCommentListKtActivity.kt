/*
 * Shows one product's comments as a list whose first entry is a header row, with pull-to-refresh
 * and paging in steps of 20 (offset = (page - 1) * 20). initView reads goodsId, then either uses a
 * header passed in the intent or requests it. renderHeaderRefresh issues the first list request at
 * offset 0 while on page 1, and renderListState draws the result and the load status. Like taps go
 * through requestViewModel and come back through likeStatus. Two EventBus handlers keep like state
 * and reply counts in step with other screens, and ClickProxy lets the header row change the
 * filter and reload from page 1.
 */
package net.elrotia.shop.part.comment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.comment.CommentLikeBean
import com.elrotia.data.module.comment.CommentRequestViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCommentListKtBinding
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.comment.CommentLikeEvent
import net.elrotia.shop.part.comment.CommentReplyEvent
import net.elrotia.shop.part.comment.adapter.CommentListRvAdapter
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.CommentStatisticsNetBean
import net.elrotia.shop.part.comment.viewmodel.CommentListKtViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品评论列表
 */

class GoodsCommentListKtActivity : BaseAppActivity<CommentListKtViewModel, ActivityCommentListKtBinding>() {
    companion object{
        /**
         *
         * 根据商品id跳转到商品评论列表
         *
         * @param listingId 商品id
         */
        fun startCommentListActivity(context: Context?,
                                     listingId: String,
                                     commentHeader: CommentStatisticsNetBean? = null){
            // A null context makes the call do nothing.
            context ?: return
            val intent = Intent(context,GoodsCommentListKtActivity::class.java)
            intent.putExtra("goodsId",listingId)
            // commentHeader may be null; initView then requests the header instead of using this
            // extra.
            intent.putExtra("commentHeader",commentHeader)
            context.startActivity(intent)

        }
    }

    /**
     * Finds the first row whose comment id matches, sets isLiked and moves likesCount one step
     * toward the new state (4 with isLike true gives 5), then redraws that row and returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentLikeEvent(commentLikeEvent: CommentLikeEvent) {
        val datas = commentListRvAdapter.data
        datas.forEachIndexed { index, item ->
            if (item.commentContent?.id == commentLikeEvent.commentContentsId) {
                //同步点赞状态
                item.commentContent!!.isLiked = commentLikeEvent.isLike
                item.commentContent!!.likesCount = if (item.commentContent!!.isLiked){item.commentContent!!.likesCount + 1}else{item.commentContent!!.likesCount - 1}
                commentListRvAdapter.notifyItemChanged(index)
                return
            }
        }

    }


    /**
     * 商品id
     */
    private var goodsId: String? = null
    /**
     * Created in setupRecyclerView; index 0 of its data is the header entry.
     */
    private lateinit var commentListRvAdapter: CommentListRvAdapter

    /**
     * A separate view model, scoped to this activity, that sends like requests and reports
     * likeStatus.
     */
    private val requestViewModel by viewModels<CommentRequestViewModel>()

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun layoutId(): Int = R.layout.activity_comment_list_kt

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without a goodsId, none of the setup below runs: no adapter, no refresh callbacks and no
        // request.
        goodsId = intent.getStringExtra("goodsId")

        goodsId?.let {
            setupRecyclerView()

            // Refresh resets the page to 1 and reloads only the header; the list request follows
            // in renderHeaderRefresh. Load more raises the page first, so page 2 asks for offset
            // 20.
            mDataBinding.smartRefreshLayout.init(true, {
                //下拉刷新
                mViewModel.mCurrentPage = 1
                //刷新评论头
                mViewModel.requestCommentHeaderData(it)
            }, {
                //上拉加载更多
                mViewModel.mCurrentPage++
                //加载评论列表
                mViewModel.requestCommentListInfo(it, (mViewModel.mCurrentPage - 1) * 20)
            })

            // A header passed in through the intent goes straight to the view model instead of
            // being requested.
            val commentHeader = intent.getSerializableExtra("commentHeader")
            when(commentHeader){
                is CommentStatisticsNetBean ->{
                    mViewModel.setCommentHeaderData(commentHeader,RequestLoadingType.STATUS_LOADING)
                }
                else ->{
                    //请求评论头
                    mViewModel.requestCommentHeaderData(it, RequestLoadingType.STATUS_LOADING)
                }
            }


        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // The single CommentItem(null, null, null, 1) is the same entry that renderListState puts
        // back at the top on every refresh.
        commentListRvAdapter = CommentListRvAdapter(
            arrayListOf(CommentItem(null, null, null, 1)),
            mViewModel, ClickProxy()
        )
        mDataBinding.rvCommentList.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvCommentList.adapter = commentListRvAdapter
        commentListRvAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as CommentItem
                // Rows without a commentBase id open nothing.
                CommentDetailsKtActivity.startActivity(this@GoodsCommentListKtActivity, item.commentBase?.id ?: return@setOnItemClickListener, trafficSourceTrackBean = TrafficSourceTrackBean("productDetails", "comment"))
            }
            // Retry reloads the current page at its offset (page 3 gives offset 40), and sends an
            // empty id if goodsId is null.
            tryAgainClickListener = View.OnClickListener {
                refreshCommentListStatus(LoadPage.StatusType.STATE_LOADING)
                mViewModel.requestCommentListInfo(goodsId ?: "", (mViewModel.mCurrentPage - 1) * 20)
            }
            addChildClickViewIds(R.id.cb_comment_like)
            // The CheckBox has already flipped by the time this runs, so !isChecked is its state
            // before the tap.
            setOnItemChildClickListener { adapter, childScreen, position ->
                val data = adapter.data[position] as CommentItem
                when (childScreen.id) {
                    R.id.cb_comment_like -> {
                        if (UserManager.isLogin()){
                            requestViewModel.requestLike(data.commentContent?.id, !(childScreen as CheckBox).isChecked)
                        }else{
                            // A logged-out tap undoes the flip so the box keeps showing the real
                            // state, then opens login.
                            val checkBox = childScreen as CheckBox
                            checkBox.isChecked = !checkBox.isChecked
                            PageJumpUtils.toLogin()
                        }

                    }
                    else ->{

                    }
                }

            }
        }
    }

    override fun createObserver() {
        // Function references are wrapped in FunctionObserver so they can be passed as Observers.
        mViewModel.commentListResult.observe(this, FunctionObserver(::renderListState))
        /**
         * 点赞状态改变
         */
        requestViewModel.likeStatus.observe(this, FunctionObserver { likeBean: CommentLikeBean ->
            commentListRvAdapter.data.find { it.commentContent?.id == likeBean.commentContentId }?.let { item ->
                item.commentContent?.isLiked = likeBean.isLiked
                // Only the first row that matches is changed. The count moves one step and is
                // floored at zero: 0 with isLiked false gives -1, which is reset to 0.
                item.commentContent?.likesCount = if (likeBean.isLiked) item.commentContent!!.likesCount + 1 else item.commentContent!!.likesCount - 1
                if (item.commentContent!!.likesCount < 0){
                    item.commentContent!!.likesCount = 0
                }
                commentListRvAdapter.notifyItemChanged(commentListRvAdapter.data.indexOf(item))
            }
        })
        mViewModel.headerRefreshUiState.observe(this, FunctionObserver(::renderHeaderRefresh))
    }

    /**
     * A refresh first shows the loading state in the list.
     */
    private fun renderHeaderRefresh(state: ListRefreshUiState<Any>) {
        if (state.isRefresh) {
            commentListRvAdapter.refreshCommentListStatus(LoadPage.StatusType.STATE_LOADING)
        }
        // On page 1 the header result starts the list request at offset 0 and ends pull-to-refresh
        // with the header's success flag; on later pages it only ends load-more.
        if (mViewModel.mCurrentPage == 1) {
            mViewModel.requestCommentListInfo(goodsId ?: "", 0)
            mDataBinding.smartRefreshLayout.finishRefresh(state.isSuccess)
        } else {
            mDataBinding.smartRefreshLayout.finishLoadMore(state.isSuccess)
        }
    }

    /**
     * Refresh replaces the list, load more appends to it, and failures show a toast.
     */
    private fun renderListState(state: ListRefreshUiState<CommentItem>) {
        if (state.isSuccess) {
            if (state.isRefresh) {
                // Keeps the header entry at index 0, so 20 comments become 21 entries.
                state.listData = listOf(CommentItem(null, null, null, 1)) + (state.listData ?: emptyList())
                commentListRvAdapter.setList(state.listData)
            } else {//加载更多
                state.listData?.let { com -> commentListRvAdapter.addData(com) }
            }
        } else {
            // A failed load more steps the page back so the same page is requested again.
            if (!state.isRefresh && mViewModel.mCurrentPage > 1) {
                // Stepping back means the next load-more asks for the same offset again.
                mViewModel.mCurrentPage--
            }
            // Uses the server message unless it is empty.
            ToastUtil.toast(state.errMessage.ifEmpty { "Get Comments Failed, Please try again later" })
        }
        // hasMore decides whether the load-more gesture stays enabled.
        mDataBinding.smartRefreshLayout.setEnableLoadMore(state.hasMore)

        // Both indicators are ended, whichever gesture started the request.
        mDataBinding.smartRefreshLayout.finishRefresh(state.isSuccess)
        mDataBinding.smartRefreshLayout.finishLoadMore(state.isSuccess)
        // A refresh with no comments leaves size 1 and falls to STATE_NO_DATA when isFirstEmpty. A
        // failed refresh shows STATE_LOAD_ERROR, and a failed load-more hides the status while
        // keeping the rows already loaded.
        commentListRvAdapter.refreshCommentListStatus(
            when {
                state.isSuccess
                        && !state.listData.isNullOrEmpty()
                        && state.listData!!.size > 1 -> {
                    LoadPage.StatusType.STATE_HIDE
                }

                state.isSuccess && state.isFirstEmpty -> {
                    LoadPage.StatusType.STATE_NO_DATA
                }

                !state.isSuccess && state.isRefresh -> {
                    LoadPage.StatusType.STATE_LOAD_ERROR
                }

                else -> {
                    LoadPage.StatusType.STATE_HIDE
                }
            }
        )
    }

    /**
     * 回复后更新评论回复数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshReplyCount(commentReplyEvent: CommentReplyEvent) {
        // Raises repliesCount of the first matching row by one; a null count becomes 1, and a null
        // commentBase stores nothing.
        for (i in 0 until commentListRvAdapter.data.size) {
            val item = commentListRvAdapter.data[i]
            if (item.commentContent?.id == commentReplyEvent.commentContentsId) {
                item.commentBase
                    ?.repliesCount = item.commentBase?.repliesCount?.plus(1) ?: 1
                commentListRvAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * Callbacks the adapter calls from the header row.
     */
    inner class ClickProxy {
        fun radioButtonClick(position: Int) {
            mViewModel.selectIndex.set(position)
            // Redraws only the header row, which shows the selection.
            commentListRvAdapter.notifyItemChanged(0)
            // Each position from 0 to 8 maps to its own query type, for example position 4 gives
            // "15"; any other position gives the same value as 0.
            mViewModel.queryType = when (position) {
                0 -> {
                    "1"
                }

                1 -> {
                    "2"
                }

                2 -> {
                    "5"
                }

                3 -> {
                    "6"
                }
                4 -> {
                    "15"
                }
                5 -> {
                    "14"
                }
                6 -> {
                    "13"
                }
                7 -> {
                    "12"
                }
                8 -> {
                    "11"
                }

                else -> {
                    "1"
                }
            }

            // The list restarts from page 1 at offset 0 under the new filter.
            goodsId?.let {
                //刷新评论列表
                mViewModel.mCurrentPage = 1
                mViewModel.requestCommentListInfo(it, 0)
            }
        }

        fun hideDefaultReviewsChanged() {
            // Flips the filter, redraws the header row and reloads the list from page 1.
            mViewModel.hideDefaultReviews = !mViewModel.hideDefaultReviews
            commentListRvAdapter.notifyItemChanged(0)
            goodsId?.let {
                //刷新评论列表
                mViewModel.mCurrentPage = 1
                mViewModel.requestCommentListInfo(it, 0)
            }
        }
    }
}
