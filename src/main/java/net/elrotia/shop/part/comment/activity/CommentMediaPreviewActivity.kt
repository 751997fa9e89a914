/*
 * Shows a full-screen preview of one comment's images, plus an optional leading video, in a
 * banner, along with the comment text, star rating, like count and reply count. enterActivity
 * packs the CommentItem, start page and follow-up flag into the intent, and initView copies them
 * into CommentMediaPreviewViewModel. createObserver then turns that view model's LiveData into
 * view state. Taps go through the inner ClickProxy bound to the layout. Like requests run through
 * CommentRequestViewModel, and CommentLikeEvent or CommentReplyEvent posts that carry this
 * comment's content id adjust the shown counts.
 */
package net.elrotia.shop.part.comment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.comment.CommentRequestViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.download.DownloadUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.like.LikeView
import com.elrotia.widgets.like.OnLikeListener
import com.elrotia.widgets.video.VideoPlayerManager
import com.youth.banner.listener.OnPageChangeListener
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCommentMediaPreviewBinding
import net.elrotia.shop.ext.numberFormat
import net.elrotia.shop.part.comment.CommentLikeEvent
import net.elrotia.shop.part.comment.CommentReplyEvent
import net.elrotia.shop.part.comment.adapter.CommentPreviewBannerAdapter
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.viewmodel.CommentMediaPreviewViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentMediaPreviewActivity :BaseAppActivity<CommentMediaPreviewViewModel,ActivityCommentMediaPreviewBinding>(){
    /**
     * A second view model beside mViewModel, used only for like requests and their likeStatus
     * result, and reached through getCommentRequestViewModel.
     */
    private val viewModelLazy: CommentRequestViewModel by viewModels()
    var commentItem : CommentItem? = null
    lateinit var commentPreviewBannerAdapter: CommentPreviewBannerAdapter
    /**
     * Millisecond time of the last accepted save; starting at 0 lets the first tap through.
     */
    var lastSaveTime: Long = 0
    companion object{
        val TAG=CommentMediaPreviewActivity::class.java.simpleName
        /**
         * This key carries the serialized CommentItem, not a position; the start page travels
         * under "current_position".
         */
        const val BANNER_POSITION_BUNDLE_KEY = "banner_position"
        const val VIDEO_NAME = "review_video_name"

        /**
         * Minimum gap, in milliseconds, between two accepted photo saves.
         */
        const val TIME_INTERVAL: Long = 1000
        /**
         * initView reads these extras back under the same keys, with getSerializableExtra for the
         * item, so the key strings and types on both sides must stay in step.
         */
        fun enterActivity(activity: Context, commentInfoBean: CommentItem?, currentPosition: Int = 0,followUpPreview:Boolean=false) {
            val intent: Intent = Intent()
            intent.putExtra(BANNER_POSITION_BUNDLE_KEY, commentInfoBean)
            intent.putExtra("current_position", currentPosition)
            intent.putExtra("followUpPreview",followUpPreview)
            intent.setClass(activity, CommentMediaPreviewActivity::class.java)
            activity.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The start page defaults to 0; the later setCurrentItem call relies on this value being
        // set, because it reads it with !!.
        mViewModel.currentPosition.value = intent.getIntExtra("current_position", 0)
        mViewModel.followUpPreview = intent.getBooleanExtra("followUpPreview", false)
        // A null item leaves the like state, rating and text at their layout defaults.
        commentItem = intent.getSerializableExtra(BANNER_POSITION_BUNDLE_KEY) as CommentItem?
        commentItem?.let {
            val item: CommentItem = it
            mViewModel.initCommentInfo(it)
            mDataBinding.likeView.isLiked = item.commentContent?.isLiked?:false
            // A missing score shows as 5 stars.
            mDataBinding.rbReviewStar.rating = item.commentBase?.productScore ?: 5f
            // In follow-up mode the text comes from the follow-up content instead of the main
            // content.
            mDataBinding.tvReviewInfo.text = if (mViewModel.followUpPreview)  item.commentContent?.followUpContent?.content else item.commentContent?.content
        }
        // After layout, checks whether the last visible line is ellipsized and shows the expand
        // arrow only when the text is cut. Returning false cancels the current draw pass. If the
        // layout is not ready yet, the exception is caught and the listener stays registered to
        // try again on the next pass.
        mDataBinding.tvReviewInfo.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                try {
                    val ellipsisCount: Int = mDataBinding.tvReviewInfo.layout.getEllipsisCount(mDataBinding.tvReviewInfo .lineCount - 1)
                    mDataBinding.ivShowMore.visibility = if (ellipsisCount > 0) View.VISIBLE else View.GONE
                    mDataBinding.tvReviewInfo.viewTreeObserver.removeOnPreDrawListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })
        // Both callbacks call likeClick, which sends the LikeView's already toggled isLiked state
        // to the server.
        mDataBinding.likeView.setOnLikeListener(object :OnLikeListener{
            override fun liked(likeView: LikeView) {
                mDataBinding.clickProxy?.likeClick()
            }

            override fun unLiked(likeView: LikeView?) {
                mDataBinding.clickProxy?.likeClick()
            }

        })
        // Bound after the like listener; that listener uses a safe call, so a callback that fires
        // before this assignment does nothing.
        mDataBinding.clickProxy = ClickProxy()
    }

    override fun getViewsForStatusInsets(): MutableList<View> {
        return mutableListOf(mDataBinding.clToolbar)
    }

    override fun layoutId(): Int{
        return R.layout.activity_comment_media_preview
    }

    inner class ClickProxy{
        fun back(){
            finish()
        }
        /**
         * A logged-in user sends the new state for the content id, and a null id sends nothing. A
         * logged-out user has the view reset to unliked and is sent to login.
         */
        fun likeClick(){
            if (UserManager.isLogin()){
                commentItem?.commentContent?.id?.let {
                    getCommentRequestViewModel().requestLike(
                        it,
                        mDataBinding.likeView.isLiked
                    )
                }
            } else {
                mDataBinding.likeView.isLiked = false
                PageJumpUtils.toLogin(false)
            }
        }
        /**
         * Throttles saves. With a save at 5000 ms, a tap at 5800 gives a gap of 800, which is not
         * over 1000, so it only toasts and leaves the timer unchanged. A tap at 6001 gives 1001
         * and saves.
         */
        fun savePhoto(){
            val currentTime: Long = System.currentTimeMillis()
            if (currentTime - lastSaveTime > TIME_INTERVAL) {
                saveCurrentImage()
                lastSaveTime = currentTime
            } else {
                ToastUtil.toast("Downloading...")
            }
        }
        fun showCommentDialog(){
            // Opens the comment details by the base id, which may be null.
            CommentDetailsKtActivity.startActivity(this@CommentMediaPreviewActivity,commentItem?.commentBase?.id,null, TrafficSourceTrackBean("productDetails","comment"))
        }
        fun showMore(){
            // The arrow's rotation is the expand state: 90 means collapsed and 270 means expanded.
            // Expanding removes the line limit and makes the text scroll inside at most 200 dp;
            // collapsing goes back to 3 lines.
            if (90.0f == mDataBinding.ivShowMore.rotation) {
                mDataBinding.ivShowMore.rotation = 270f
                mDataBinding.tvReviewInfo.maxLines = Int.MAX_VALUE
                mDataBinding.tvReviewInfo.movementMethod = ScrollingMovementMethod.getInstance()
                mDataBinding.tvReviewInfo.maxHeight = dp2px(this@CommentMediaPreviewActivity, 200)
            } else {
                mDataBinding.ivShowMore.rotation = 90f
                mDataBinding.tvReviewInfo.maxLines = 3
                mDataBinding.tvReviewInfo.movementMethod = null
            }
        }
        fun videoMuteClick(){
            // isMute must already hold a value, or the !! throws.
            mViewModel.isMute.value = !mViewModel.isMute.value!!
        }
    }

    override fun createObserver() {
        mViewModel.currentPosition.observe(this){
            // Shows a 1-based page, so position 0 of 4 items reads "1/4".
            mDataBinding.tvPicPos.setText(("${it + 1}/${mViewModel.mediaInfoList.value?.size}"))
        }
        // Image pages show the save button, and the video page shows the mute toggle instead.
        mViewModel.isImage.observe(this){
            mDataBinding.tvSavePic.visibility=if (it) View.VISIBLE else View.GONE
            mDataBinding.ivTurnOnOff.visibility=if (!it)  View.VISIBLE else View.GONE
        }
        mViewModel.commentCount.observe(this){
            mDataBinding.tvComment.text = numberFormat(it.toLong())
        }
        mViewModel.likeCount.observe(this){
            // A negative count is written back as 0, which triggers this observer again and
            // displays 0.
            if (it<0){
                mViewModel.likeCount.value=0
            }else{
                mDataBinding.tvLikeCount.text=numberFormat(it.toLong())
            }
        }
        mViewModel.turnOnOffVisible.observe(this){
            mDataBinding.ivTurnOnOff.visibility=if (it)  View.VISIBLE else View.GONE
        }
        mViewModel.isMute.observe(this){
            mDataBinding.ivTurnOnOff.setImageDrawable(ResourcesCompat.getDrawable(resources, if (it) R.mipmap.ic_video_turn_off else R.mipmap.ic_video_turn_on, null))
            // The player is looked up by name plus page, for example "review_video_name0" for page
            // 0. Muted sets volume 0, otherwise 1.
            VideoPlayerManager.instance.getCurrentVideoPlayer(VIDEO_NAME+ mViewModel.currentPosition.value)?.setVolume(if(!it) 1 else 0)
        }
        // Applies the server's like result and broadcasts it. This activity's own commentLikeEvent
        // subscriber also adjusts likeCount when the ids match.
        getCommentRequestViewModel().likeStatus.observe(this) {
            mDataBinding.likeView.isLiked=it.isLiked
            EventBus.getDefault().post(CommentLikeEvent(it.isLiked, it.commentContentId ?: ""))
        }
        // Builds a new adapter and resets the banner each time the media list changes.
        mViewModel.mediaInfoList.observe(this) { mediaInfoList: MutableList<String>? ->
            val isFollowUp=mViewModel.followUpPreview
            val videos=if (isFollowUp) commentItem?.commentContent?.followUpContent?.videos else commentItem?.commentContent?.videos
            // Only the first video is passed to the adapter.
            var video=videos?.getOrNull(0)

            commentPreviewBannerAdapter = CommentPreviewBannerAdapter(mediaInfoList ?: arrayListOf(), video)
            mDataBinding.mediaBanner.setAdapter(commentPreviewBannerAdapter, false)
                .addBannerLifecycleObserver(this@CommentMediaPreviewActivity)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        val isFollowUp=mViewModel.followUpPreview
                        val videos=if (isFollowUp) commentItem?.commentContent?.followUpContent?.videos else commentItem?.commentContent?.videos
                        mViewModel.currentPosition.value = position
                        mViewModel.isImage.value =
                            position != 0 || videos?.getOrNull(0) == null
                        mViewModel.turnOnOffVisible.value =
                            position == 0 && videos?.getOrNull(0) != null
                    }
                    override fun onPageScrollStateChanged(state: Int) {}
                })
                .isAutoLoop(false)
                .setCurrentItem(mViewModel.currentPosition.value!!,false)
        }
    }

    /**
     * 保存当前图片
     */
    fun saveCurrentImage() {
        // Takes the current page's path; a null list or an empty path returns before any loading
        // starts.
        val path = mViewModel.mediaInfoList.value?.get(mViewModel.currentPosition.value!!)
        if (path.isNullOrEmpty()) {
            return
        }
        // The loading flag is cleared in the download callback, together with the result toast.
        mViewModel.loadingChange.value = true
        DownloadUtils.saveImage(this, path) { isSuccess: Boolean ->
            mViewModel.loadingChange.value = false
            ToastUtil.toast("photo save ${if (isSuccess) "success" else "fail"}")
        }
    }
    /**
     * 获取评论的ViewModel
     */
    fun getCommentRequestViewModel(): CommentRequestViewModel {
        return viewModelLazy
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also releases the video players registered under the VIDEO_NAME prefix.
        EventBus.getDefault().unregister(this)
        VideoPlayerManager.instance.releaseVideoPlayerList(VIDEO_NAME)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentLikeEvent(commentLikeEvent: CommentLikeEvent) {
        // Matches by content id and applies the like state, then moves the count by one. For
        // example, 12 becomes 13 when liked. An unlike at 0 gives -1, which the likeCount observer
        // clamps back to 0.
        if (commentItem?.commentContent?.id == commentLikeEvent.commentContentsId) {
            commentItem?.commentContent?.isLiked=commentLikeEvent.isLike
            mDataBinding.likeView.isLiked=commentLikeEvent.isLike
            mViewModel.likeCount.value=if (mDataBinding.likeView.isLiked ) mViewModel.likeCount.value!!+1 else  mViewModel.likeCount.value!!-1
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentReplyEvent(commentReplyEvent: CommentReplyEvent) {
        if (commentItem?.commentContent?.id == commentReplyEvent.commentContentsId) {
            // Each matching reply adds one to the shown reply count.
            mViewModel.commentCount.value=mViewModel.commentCount.value!!+1
        }
    }

    /**
     * Returning true enables EventBus for this screen; onDestroy does the matching unregister.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * No MaterialToolbar is supplied; back navigation runs through ClickProxy.back.
     */
    override  fun getToolbar():MaterialToolbar?{
        return null
    }
}
