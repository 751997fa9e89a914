/*
 * Shows one review with its reply thread and lets the user reply, like, delete and jump to a given
 * reply. initView reads the intent extras, builds the list and asks the view model for the review;
 * createObserver then turns the view model's LiveData into adapter updates. The view model's
 * mCurrentPage decides whether results replace the list or are appended, and replyId (from the
 * intent or from a just-sent reply) makes the next reply-list result scroll to that reply. Likes
 * go through a separate CommentRequestViewModel whose result is matched back to list nodes by id.
 */
package net.elrotia.shop.part.comment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.comment.CommentRequestViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.getInputMethodManager
import com.elrotia.widgets.ext.screenHeight
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCommentDetailsKtBinding
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.comment.CommentLikeEvent
import net.elrotia.shop.part.comment.CommentReplyEvent
import net.elrotia.shop.part.comment.ReplyListChildClickListener
import net.elrotia.shop.part.comment.adapter.CommentDetailsRvAdapter
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyTitleNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsSubReplyNode
import net.elrotia.shop.part.comment.viewmodel.CommentDetailsKtViewModel
import org.greenrobot.eventbus.EventBus

class CommentDetailsKtActivity : BaseAppActivity<CommentDetailsKtViewModel, ActivityCommentDetailsKtBinding>(),
    ReplyListChildClickListener {

    var commentId: String? = null//评论id
    lateinit var commentDetailsRvAdapter: CommentDetailsRvAdapter
    var firstLoad = true
    /**
     * Separate view model used only for liking; its likeStatus is observed in createObserver to
     * redraw the liked row.
     */
    val replyViewModel: CommentRequestViewModel by viewModels()
    var replyId: String? = null//replyId 评论的id
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null//流量追踪统计
    override fun layoutId(): Int = R.layout.activity_comment_details_kt

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        commentId = intent.getStringExtra("commentId")
        replyId = intent.getStringExtra("replyId")
        // The safe cast yields null instead of throwing when the extra is absent or of another
        // type.
        trafficSourceTrackBean = intent.getSerializableExtra("trafficSourceTrackBean") as? TrafficSourceTrackBean
        // All setup, including creating the adapter the observers use, happens only when a
        // commentId was passed; inside this block `this` is that id string.
        commentId?.run {
            // The first callback restarts at page 1 and reloads the review; the second advances
            // the page and fetches more replies.
            mDataBinding.smartRefreshLayout.init(true, {
                mViewModel.mCurrentPage = 1
                // Clearing replyId keeps a reload from jumping back to the reply the page was
                // opened on.
                replyId = null
                mViewModel.requestCommentDetails(this)
            }, {
                // More replies are fetched only once the review itself has loaded; the offset is
                // the number of top-level reply nodes shown, e.g. 20 loaded replies give 20.
                mViewModel.mCommentInfoBean?.run {
                    mViewModel.mCurrentPage = mViewModel.mCurrentPage + 1
                    replyId = null
                    mViewModel.requestCommentReplyList(
                        commentDetailsRvAdapter.data.count { item -> item is CommentDetailsReplyNode }
                    )
                }
            })
            // The activity is passed in and implements ReplyListChildClickListener, so the like,
            // reply and delete callbacks below are reached from the rows.
            commentDetailsRvAdapter = CommentDetailsRvAdapter(this@CommentDetailsKtActivity, trafficSourceTrackBean)
            mDataBinding.rvCommentDetails.layoutManager = LinearLayoutManager(this@CommentDetailsKtActivity)
            mDataBinding.rvCommentDetails.adapter = commentDetailsRvAdapter
            mViewModel.requestCommentDetails(this)
            mDataBinding.viewModel = mViewModel
            initListeners()
            setSupportActionBar(mDataBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(showToolbarNavigationIcon())
            mDataBinding.toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun initListeners() {
        // Retry on the loading or error page re-requests the review, if an id is known.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                commentId?.let {
                    mViewModel.requestCommentDetails(it)
                }
            }
        })

        mDataBinding.rvCommentDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scrolling while typing abandons the draft: focus, hint and text are reset and
                // the keyboard is hidden.
                if (mDataBinding.etInputReply.hasFocus()) {
                    mDataBinding.etInputReply.clearFocus()
                    mViewModel.replyHint.set("Add a comment or question")
                    mDataBinding.etInputReply.text = Editable.Factory.getInstance().newEditable("")
                    getInputMethodManager(this@CommentDetailsKtActivity)?.hideSoftInputFromWindow(
                        mDataBinding.root.windowToken,
                        0
                    ) //强制隐藏键盘
                }
            }
        })
        // On the first touch of an unfocused input the reply target is reset and the hint shows
        // its user name; returning false lets the touch go on to focus the field normally.
        mDataBinding.etInputReply.setOnTouchListener { _, _ ->
            if (!mDataBinding.etInputReply.hasFocus()) {
                mViewModel.setReplySubjectUserParams()
                mViewModel.replyHint.set("@" + mViewModel.atUserName)
            }
            false
        }
        // The send button shows only while the input has focus and the input method manager
        // reports itself active; a missing manager hides it too.
        mDataBinding.etInputReply.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                getInputMethodManager(this)?.let {
                    if (!it.isActive) {
                        mDataBinding.btnSend.visibility = View.GONE
                    } else {
                        mDataBinding.btnSend.visibility = View.VISIBLE
                    }
                } ?: run {
                    mDataBinding.btnSend.visibility = View.GONE
                }
            } else {
                mDataBinding.btnSend.visibility = View.GONE
            }
        }

        // Not logged in opens login; logged in with empty text shows a toast and sends nothing.
        mDataBinding.btnSend.setOnClickListener {
            if (UserManager.isLogin()) {
                if (mViewModel.replayContent.get().isEmpty()) {
                    ToastUtil.toast("Please enter a comment content")
                    return@setOnClickListener
                }
                mViewModel.requestAddReply(mDataBinding.cbAnonymous.isChecked)
            } else {
                PageJumpUtils.toLogin()
            }

        }

    }

    override fun createObserver() {
        // The reply bar shows with the loaded review only, never beside the loading or error page.
        mViewModel.statusChange.observe(this) {
            mDataBinding.llCommentContainer.visibility = if (it == LoadPage.StatusType.STATE_HIDE.ordinal) View.VISIBLE else View.GONE
        }
        mViewModel.detailsNodeViewList.observe(this, {
            // Page 1 replaces the list; later pages append.
            if (mViewModel.mCurrentPage == 1) {
                commentDetailsRvAdapter.setList(it)
            } else {
                commentDetailsRvAdapter.addData(it!!)
            }
        })
        // Each reply-list result first ends whichever refresh or load-more gesture is pending,
        // passing the success flag, and enables load more only while the result says more exist.
        mViewModel.replyListUiState.observe(this, {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(true)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(true)
                }
                mDataBinding.smartRefreshLayout.setEnableLoadMore(it.hasMore)
                for (i in commentDetailsRvAdapter.data.indices) {
                    val item = commentDetailsRvAdapter.getItem(i)
                    if (item is CommentDetailsReplyTitleNode) {
                        // The empty-replies flag is taken from the result only on page 1; later
                        // pages always clear it, since earlier replies already exist.
                        item.replyIsEmpty = if (mViewModel.mCurrentPage == 1) it.isEmpty else false
                        commentDetailsRvAdapter.notifyItemChanged(3)
                        break
                    }
                }
                it.listData?.let { listData ->
                    if (mViewModel.mCurrentPage == 1) {
                        // On page 1 the review nodes are put back first so the replies are
                        // appended after them.
                        commentDetailsRvAdapter.setList(mViewModel.detailsNodeViewList.value)
                    }
                    commentDetailsRvAdapter.addData(listData)
                    replyId?.let {
                        if (it.isNotEmpty()) {
                            var replyPosition = -1
                            var midRecyclerReply: CommentDetailsSubReplyNode? = null
                            // Every node is checked and a later match overwrites an earlier one: a
                            // top-level reply matches by its own id or any child's, a sub-reply by
                            // its own id, and the collapsed list is searched only while no match
                            // above index 0 is known.
                            commentDetailsRvAdapter.data.forEachIndexed { index, node ->
                                if (node is CommentDetailsReplyNode) {
                                    if (node.commentContentId == replyId || node.childNode?.any { (it as CommentDetailsSubReplyNode).commentContentId == replyId } == true) {
                                        replyPosition = index
                                    }
                                    if (replyPosition <= 0) {
                                        var findNeedReply = node.collapseNode?.firstOrNull { it.commentContentId == replyId }
                                        if (findNeedReply != null) {
                                            replyPosition = index
                                            midRecyclerReply = findNeedReply
                                        }
                                    }
                                }
                                if (node is CommentDetailsSubReplyNode) {
                                    if (node.commentContentId == replyId) {
                                        replyPosition = index
                                    }
                                }
                            }
                            // replyPosition stays -1 when nothing matched, so this range check
                            // skips scrolling.
                            if (replyPosition in 0 until commentDetailsRvAdapter.data.size) {
                                // 目标回复在折叠列表中时，移到展开列表首位再定位
                                midRecyclerReply?.let { midNode ->
                                    (commentDetailsRvAdapter.data[replyPosition] as CommentDetailsReplyNode).collapseNode?.remove(midNode)
                                    // A target hidden in the collapsed list is moved to be the
                                    // first child of its parent, so it can be shown; with the
                                    // parent at index 5 the code then scrolls to index 6, the slot
                                    // right after it.
                                    commentDetailsRvAdapter.nodeAddData(commentDetailsRvAdapter.data[replyPosition], 0, midNode);
                                    if (replyPosition + 1 < commentDetailsRvAdapter.data.size) {
                                        // The plain scroll runs before scrollToReply;
                                        // scrollToReply then applies the one-third-screen offset.
                                        mDataBinding.rvCommentDetails.scrollToPosition(replyPosition + 1)
                                        scrollToReply(replyPosition + 1)
                                    }
                                } ?: scrollToReply(replyPosition)
                            }
                        }
                    }
                    firstLoad = false
                }
            } else {
                if (it.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(false)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(false)
                }
            }
        })

        replyViewModel.likeStatus.observe(this, {
            // Only reply and sub-reply nodes are compared; other node types never match.
            val findItem =
                commentDetailsRvAdapter.data.find { item ->
                    if (item is CommentDetailsReplyNode) {
                        item?.commentContentId == it.commentContentId
                    } else if (item is CommentDetailsSubReplyNode) {
                        item.commentContentId == it.commentContentId
                    } else {
                        false
                    }
                }
            findItem?.let {
                if (it is CommentDetailsSubReplyNode) {
                    commentDetailsRvAdapter.notifyItemChanged(commentDetailsRvAdapter.getItemPosition(it))
                } else if (it is CommentDetailsReplyNode) {
                    commentDetailsRvAdapter.notifyItemChanged(commentDetailsRvAdapter.getItemPosition(it))
                }
            } ?: run {
                // A like not found in the list is posted as an event only when its id is the main
                // review's own content id; a null id is sent as an empty string.
                if (it.commentContentId == mViewModel.mCommentInfoBean?.commentContent?.id)
                    EventBus.getDefault()
                        .post(CommentLikeEvent(isLike = it.isLiked, commentContentsId = it.commentContentId ?: ""))
            }

        })

        mViewModel.addReplyStatus.observe(this, Observer {
            // Setting replyId makes the reload below scroll to the reply just added.
            replyId = mViewModel.mReplyId
            // Only a reply to the main review raises the reply count on the title node and posts a
            // CommentReplyEvent.
            if (mViewModel.mReplyId == mViewModel.mCommentInfoBean?.commentContent?.id) {
                for (i in commentDetailsRvAdapter.data.indices) {
                    val item = commentDetailsRvAdapter.getItem(i)
                    if (item is CommentDetailsReplyTitleNode) {
                        item.replyCount = item.replyCount + 1
                        commentDetailsRvAdapter.notifyItemChanged(3)
                        break
                    }
                }
                EventBus.getDefault().post(CommentReplyEvent(mViewModel.mReplyId))
            }
            // The reply target, hint, text, keyboard and focus are reset so the next reply starts
            // fresh.
            mViewModel.setReplySubjectUserParams()
            mViewModel.replyHint.set("Add a comment or question")
            mViewModel.replayContent.set("")
            getInputMethodManager(this@CommentDetailsKtActivity)?.hideSoftInputFromWindow(
                mDataBinding.root.windowToken,
                0
            ) //强制隐藏键盘
            mDataBinding.etInputReply.clearFocus()
            mViewModel.mCurrentPage = 1
            // The list reloads from offset 0 with one more than the top-level reply count, e.g. 10
            // shown replies request "11", to make room for the new one.
            mViewModel.requestCommentReplyList(0, (commentDetailsRvAdapter.data.count { it is CommentDetailsReplyNode } + 1).toString())
        })
        mViewModel.deleteStatus.observe(this, Observer {
            ToastUtil.toast(getString(R.string.replay_delete_success))
            mViewModel.mCurrentPage = 1
            // After a delete the list reloads from offset 0 with the current top-level reply count
            // as the second argument.
            mViewModel.requestCommentReplyList(0, commentDetailsRvAdapter.data.count { it is CommentDetailsReplyNode }.toString())
        })
    }

    /**
     * position is not used; only the id and the new checked state are sent.
     */
    override fun likeClick(position: Int, id: String, checked: Boolean) {
        replyViewModel.requestLike(id, checked)
    }

    override fun replyClick(
        position: Int,
        id: String,
        userId: Int,
        userName: String,
        isAnonymous: Boolean
    ) {
        // The clicked reply becomes the reply target on the view model before the input is focused
        // and the keyboard is forced open.
        if (UserManager.isLogin()) {
            mViewModel.replyHint.set("@$userName")
            mViewModel.atUserName = userName
            mViewModel.mAtUserId = userId
            mViewModel.mReplyId = id
            mViewModel.isRecipientAnonymous = isAnonymous
            mDataBinding.etInputReply.requestFocus()
            getInputMethodManager(this@CommentDetailsKtActivity)?.showSoftInput(
                mDataBinding.etInputReply,
                InputMethodManager.SHOW_FORCED
            )
        } else {
            PageJumpUtils.toLogin()
        }
    }

    override fun deleteClick(position: Int, commentId: String, replyId: String) {
        val dialog = CommonAlertDialog.newInstance(
            "",
            "Are you sure you want to delete this comment? Deleting a comment is irreversible.",
            "Yes",
            "No"
        )
        // Deletion runs only after the positive button, which also closes the dialog.
        dialog.setOnPositiveClickListener {
            dialog.dismiss()
            mViewModel.deleteCommentReply(commentId, replyId)
        }
        dialog.show(supportFragmentManager, "reply delete")
    }

    fun scrollToReply(replyPosition: Int) {
        mDataBinding.rvCommentDetails.apply {
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                // The target row is placed a third of the screen down, e.g. 800 px on a 2400 px
                // high screen, instead of at the very top.
                layoutManager.scrollToPositionWithOffset(replyPosition, screenHeight / 3)
            }
        }
    }

    /**
     * The toolbar is set up in initView as the support action bar instead.
     */
    override fun getToolbar(): MaterialToolbar? = null

    companion object {

        /**
         * @param commentId 评论id
         * @param replyId 回复的id，用于定位到该回复
         */
        fun startActivity(
            context: Context,
            commentId: String?,
            replyId: String? = null,
            trafficSourceTrackBean: TrafficSourceTrackBean,
        ) {
            // Nothing starts when commentId is null; the trafficSourceTrackBean is put in as a
            // Serializable and initView reads it back with getSerializableExtra.
            commentId?.run {
                val intent = Intent(context, CommentDetailsKtActivity::class.java)
                intent.putExtra("commentId", commentId)
                intent.putExtra("replyId", replyId)
                intent.putExtra("trafficSourceTrackBean", trafficSourceTrackBean)
                context.startActivity(intent)
            }
        }
    }
}
