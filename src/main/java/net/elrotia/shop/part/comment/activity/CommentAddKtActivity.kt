/*
 * Collects a store review for one order: a service rating, a dispatch rating, an anonymous flag,
 * and per-product stars, text and pictures or video. initView reads the order from the intent and
 * builds one inflated card per product, in order, into goodsBindings. Card listeners pass ratings
 * and text to the view model by card index. Picked media are grouped by a request code offset by
 * that index, and video covers are written to cache files. On submit, pending files and covers go
 * through one upload stream; the result observer rebuilds the success and failure counts from
 * every card's media list, and the comment is sent once those counts and the pending-cover count
 * settle.
 */
package net.elrotia.shop.part.comment.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.viewmodel.UploadFileViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.compressor.Compressor
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.imagebox.KiliMediaBox
import com.elrotia.widgets.imagebox.MediaViewBean
import com.elrotia.widgets.imagebox.listener.MediaItemClickListener
import com.elrotia.widgets.matisse.Matisse
import com.elrotia.widgets.matisse.MimeType
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy
import com.elrotia.widgets.matisse.internal.entity.Item
import com.elrotia.widgets.matisse.internal.utils.LoadingDialogUtil
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException
import java.util.Locale
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCommentAddKtBinding
import net.elrotia.shop.databinding.LayoutItemGoodsCommentBinding
import net.elrotia.shop.event.ShowGoogleReviewDialogEvent
import net.elrotia.shop.ext.canVerticalScroll
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.comment.viewmodel.CommentAddKtViewModel
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.bean.net.OrderListItem
import org.greenrobot.eventbus.EventBus

/**
 * Shared upload state: successCount and failCount are recounted from every card's media status on
 * each upload result, totalMediaCount is set by startUpload, and pendingCoverCount goes up per
 * queued video cover and down per cover result. handleUploadFinished compares all four.
 */
class CommentAddKtActivity : BaseAppActivity<CommentAddKtViewModel, ActivityCommentAddKtBinding>() {
    var successCount: Int = 0
    var loadingDialog: LoadingDialogUtil? = null
    var totalMediaCount: Int = 0
    var failCount: Int = 0
    private var pendingCoverCount: Int = 0
    /**
     * One binding per product that may be commented on, in the order of orderInfoData.items. The
     * list index is the position passed to the view model setters and the offset used in media
     * request codes.
     */
    val goodsBindings: MutableList<LayoutItemGoodsCommentBinding> = mutableListOf()
    private val uploadViewModel: UploadFileViewModel by viewModels()

    companion object {
        const val REQUEST_CODE_CHOOSE = 1001

        // Puts the bean under "commentBean" and the edit flag under "isEdit"; initView reads the
        // extras back under these exact keys.
        fun startAddCommentActivity(context: Context, applyCommentBean: ApplyCommentBean, isEdit: Boolean = false) {
            val intent = Intent(context, CommentAddKtActivity::class.java)
            intent.putExtra("commentBean", applyCommentBean)
            intent.putExtra("isEdit", isEdit)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val serializableExtra = intent.getSerializableExtra("commentBean")
        // The unchecked cast throws if the "commentBean" extra is missing. Order info must be set
        // before populateGoodsItems, which reads it.
        mViewModel.orderInfoData = serializableExtra as ApplyCommentBean
        mViewModel.isEdit = intent.getBooleanExtra("isEdit", false)

        populateGoodsItems()

        bindListeners()

        // Called after the cards exist, because the coinsConfig observer writes its tip text into
        // every binding in goodsBindings.
        mViewModel.requestCoinsConfig()
    }

    fun populateGoodsItems() {
        // In edit mode any views already in the content container are cleared before the cards are
        // added.
        if (mViewModel.isEdit) {
            mDataBinding.llContent.removeAllViews()
        }
        mDataBinding.tvStoreName.text = mViewModel.orderInfoData?.storeName
        // Products that may not be commented on are dropped from the bean's list itself. If none
        // remain, the screen shows a toast and closes before any card is built.
        mViewModel.orderInfoData?.items?.removeAll { !it.isAllowedComment }
        if (mViewModel.orderInfoData?.items.isNullOrEmpty()) {
            ToastUtil.toast("The current does not exist a product available for comments.")
            finish()
            return
        }
        // After the filter above, each remaining item gets a card, so the forEach index, the
        // goodsBindings position and the child index in llContent stay in step.
        mViewModel.orderInfoData?.items?.forEachIndexed label@{
                index: Int, goodsItem: OrderListItem ->
            if (!goodsItem.isAllowedComment) return@label
            val binding = DataBindingUtil.inflate<LayoutItemGoodsCommentBinding>(layoutInflater, R.layout.layout_item_goods_comment, null, false)
            mViewModel.initGoodsRequestItemBean(goodsItem)
            val item = binding.tvAddPhotosTips.layoutParams
            if (item is FrameLayout.LayoutParams) {
                // Offsets the add-photos tip by a third of the screen width plus 10 dp, converted
                // to pixels. For example, a 360 dp wide screen gives dp2px(130).
                item.marginStart = (this.dp2px(this.resources.configuration.screenWidthDp / 3 + 10))
            }
            binding.etComment.isVerticalScrollBarEnabled = true

            ImageBindingAdapter.loadImageUrl(binding.ivPic, goodsItem.image)
            setItemGoodsCommentListener(binding, index)
            goodsBindings.add(binding)
            mDataBinding.llContent.addView(binding.root, index)
        }
    }

    /**
     * Wires one product card. position is the card's index in goodsBindings and is passed on to
     * the view model and into the picker request code.
     */
    fun setItemGoodsCommentListener(binding: LayoutItemGoodsCommentBinding, position: Int) {

        binding.rbGoods.setOnRatingBarChangeListener { _, rating, _ ->
            binding.tvRatings.setTextColor(resources.getColor(R.color.data_orange_f76900))
            // Conditions are checked top-down, so fractional stars round up to the next label. For
            // example, 3.5 falls into the "<= 4" case, and 0 gets the lowest label. The swipe
            // prompt appears only for values above 5.
            when {
                rating <= 1 -> binding.tvRatings.text = resources.getString(R.string.comment_very_bad)
                rating <= 2 -> binding.tvRatings.text = resources.getString(R.string.comment_bad)
                rating <= 3 -> binding.tvRatings.text = resources.getString(R.string.comment_just_ok)
                rating <= 4 -> binding.tvRatings.text = resources.getString(R.string.comment_liked_it)
                rating <= 5 -> binding.tvRatings.text = resources.getString(R.string.comment_loved_it)
                else -> binding.tvRatings.text = resources.getString(R.string.comment_swipe_to_rate)
            }
            mViewModel.setGoodsScore(rating, position)
        }

        binding.mediaSelectorGridView.setAddClickListener(object : MediaItemClickListener.AddClickListener {
            override fun onAddClick() {
                var pers = arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                )
                // From API 33 the media-specific read permissions replace the storage permissions;
                // camera is requested in both cases.
                if (Build.VERSION.SDK_INT >= 33) {
                    pers = arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                }
                val mActivity = this@CommentAddKtActivity
                //权限请求
                PermissionsUtil.requestPermission(
                    mActivity,
                    object : PermissionListener {
                        override fun permissionGranted(permissions: Array<String>) {
                            // Images are offered, with a video option only while the card has no
                            // video yet. The photo limit is 6 minus what the card already holds;
                            // for example, with 2 already picked, up to 4 more may be chosen.
                            val spec = Matisse.from(mActivity)
                                .choose(MimeType.ofImage(), false)
                                .showSingleMediaType(true)
                                .capture(true)
                                .takeVideo(!binding.mediaSelectorGridView.hasVideo())
                                .showMediaTypeRadioGroup(!binding.mediaSelectorGridView.hasVideo())
                                .isSingleVideo(true)
                                .maxMediaSize(15)
                                .maxVideoDuration(30)
                                .countable(true).isCompress(true)
                                .maxSelectable(
                                    6 - binding.mediaSelectorGridView
                                        .getMediaFileList()
                                        .size
                                )

                                .restrictOrientation(-1)
                                .thumbnailScale(0.5f)
                                .imageEngine(GlideEngine())
                                .captureStrategy(
                                    CaptureStrategy(
                                        true,
                                        mActivity.application.packageName + ".provider"
                                    )
                                )

                            // The card index is folded into the request code, so onActivityResult
                            // can recover it. For example, card 2 uses 1003, and 1003 minus 1001
                            // gives offset 2.
                            spec.forResult(REQUEST_CODE_CHOOSE + position)
                        }

                        // A denied permission does nothing; the picker simply does not open.
                        override fun permissionDenied(permissions: Array<String>) {

                        }
                    },
                    pers,
                    false, null
                )
            }
        })
        binding.mediaSelectorGridView.setDeleteClickListener(object : MediaItemClickListener.DeleteClickListener {
            override fun onDeleteClick(position1: Int, mediaViewBean: MediaViewBean?) {
                binding.mediaSelectorGridView.mediaDelete(position1)
                // The tip is shown again only when the card's last media item has been removed.
                if (binding.mediaSelectorGridView.getMediaFileList().isEmpty()) {
                    binding.tvAddPhotosTips.visibility = View.VISIBLE
                }
            }
        })
        //商品评论输入监听
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val comment = s.toString()
                // The counter shows the current length against a fixed 2000. Locale.ENGLISH keeps
                // the digits Western whatever the device locale is.
                binding.tvCommitCount.text = String.format(Locale.ENGLISH, "%d/2000", comment.length)
                // The coin hint is shown only while the field is empty. Its text comes from the
                // coinsConfig observer.
                binding.tvEditHint.visibility = if (comment.isNotEmpty()) View.GONE else View.VISIBLE
                mViewModel.setGoodsCommentContent(comment, position)
            }

        })
        // While the comment box can still scroll, its parent is told not to take over the gesture,
        // so the text scrolls instead of the page. The block is lifted again on ACTION_UP.
        binding.etComment.setOnTouchListener { v: View, event: MotionEvent ->
            if (v.id == R.id.et_comment) {
                if (binding.etComment.canVerticalScroll()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText, so focusing and selecting still
            // work.
            false
        }
    }

    private fun bindListeners() {
        mDataBinding.rbEfficiency.setOnRatingBarChangeListener { _, rating, _ ->
            mDataBinding.tvEfficiency.setTextColor(resources.getColor(R.color.data_orange_f76900))
            when {
                rating <= 1 -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_very_slow)
                rating <= 2 -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_slow)
                rating <= 3 -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_average)
                rating <= 4 -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_fast)
                rating <= 5 -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_very_fast)
                else -> mDataBinding.tvEfficiency.text = resources.getString(R.string.comment_swipe_to_rate)
            }
            mViewModel.setDispatchScore(rating)
        }
        mDataBinding.rbCustomerService.setOnRatingBarChangeListener { _, rating, _ ->
            mDataBinding.tvRatingsCustomerService.setTextColor(resources.getColor(R.color.data_orange_f76900))
            when {
                rating <= 1 -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_worst)
                rating <= 2 -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_bad)
                rating <= 3 -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_just_ok)
                rating <= 4 -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_good)
                rating <= 5 -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_very_good)
                else -> mDataBinding.tvRatingsCustomerService.text = resources.getString(R.string.comment_swipe_to_rate)
            }
            mViewModel.setStoreScore(rating)
        }
        mDataBinding.btnSubmit.setOnClickListener {
            // Submission skips uploading when no card holds any media. Otherwise the files are
            // uploaded first, and the comment is sent from handleUploadFinished.
            if (validateInput()) {
                var anyUploadedImg = false
                goodsBindings.forEach {
                    if (it.mediaSelectorGridView.getMediaFileList().isNotEmpty()) anyUploadedImg = true
                }
                if (!anyUploadedImg) submitComment() else startUpload()
            }
        }
        //匿名按钮
        mDataBinding.checkBoxAnonymous.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setAnonymous(isChecked)
        }
        //匿名帮助
        mDataBinding.ivAnonymousHelp.setOnClickListener {
            // Toggles the anonymous-help bubble on each tap.
            mDataBinding.bubbleTextView.visibility = if (mDataBinding.bubbleTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    // 校验输入是否合法,提交时弹出输入提示
    fun validateInput(): Boolean {
        //服务态度
        if (!mViewModel.isEdit && mDataBinding.rbCustomerService.rating == 0f) {
            // Store service and dispatch ratings are required only for a new comment; in edit mode
            // they are not checked.
            ToastUtil.toast("Please rate the store's service.")
            return false
        }
        //配送效率
        if (!mViewModel.isEdit && mDataBinding.rbEfficiency.rating == 0f) {
            ToastUtil.toast("Please rate the store's dispatching efficiency.")
            return false
        }
        //商品评论
        val notfullCount = goodsBindings.sumOf {
            if(it.rbGoods.rating==0f){1}else{0}
        }
        if(notfullCount>0){
            ToastUtil.toast("Please rate your product.")
            return false
        }
        return true
    }

    private fun startUpload() {
        // The local count includes every media item, even ones skipped below as already handled.
        // It is copied to the field afterwards, so those items still count toward the total that
        // handleUploadFinished expects.
        var totalMediaCount = 0
        val obsUploadList = mutableListOf<ObsUploadData>()
        failCount = 0
        goodsBindings.forEach { binding ->
            val mediaFileList = binding.mediaSelectorGridView.getMediaFileList()
            totalMediaCount += mediaFileList.size
            mediaFileList.forEach { historyItem: MediaViewBean ->
                if (historyItem.status != 4 && historyItem.status != 2) {
                    // A null path becomes an empty string; results are later matched against the
                    // bean's path, so such an entry cannot match a result.
                    val path = historyItem.path ?: ""
                    obsUploadList.add(ObsUploadData(path, fileType = if (historyItem.mediaType == 2) 2 else 1))
                    // 记录当前媒体项的状态为上传中
                    historyItem.status = 1
                    binding.mediaSelectorGridView.refreshStatus(historyItem)
                }
            }
        }
        this@CommentAddKtActivity.totalMediaCount = totalMediaCount
        // When every item was already handled, nothing is uploaded and the comment is sent
        // directly.
        if (obsUploadList.isEmpty()) {
            submitComment()
        } else {
            // Video covers go through the same upload stream. Results are matched by coverPath; a
            // cover's result counts its video once that video has finished, and the comment waits
            // until no cover is pending.
            pendingCoverCount = 0
            uploadVideoCovers()
            loadingDialog = LoadingDialogUtil()
            // A single file gets a byte-percentage dialog; several files get a done-of-total
            // count. The third argument and the two setters differ accordingly.
            loadingDialog!!.showLoading(this@CommentAddKtActivity, "Transferring...", if (totalMediaCount == 1) 2 else 3)
            if (totalMediaCount == 1) {
                loadingDialog!!.setPercent(this@CommentAddKtActivity, 0f)
            } else {
                loadingDialog!!.setProgress(this@CommentAddKtActivity, totalMediaCount, successCount)
            }
            uploadViewModel.uploadOfComment(
                pathList = obsUploadList,
            )
        }
    }

    /**
     * Runs after every success or error result. Until completion it only updates the count
     * progress; at completion it closes the dialog and either submits or asks the user.
     */
    private fun handleUploadFinished() {
        // Finished once every counted item has either succeeded or failed and no video cover is
        // still uploading. For example, with 4 total, 3 succeeded and 1 failed, the dialog below is shown.
        if ((successCount + failCount) == totalMediaCount && pendingCoverCount <= 0) {
            loadingDialog?.hideLoading(this@CommentAddKtActivity)
            if (successCount == totalMediaCount) {
                submitComment()
            } else {
                val commonAlertDialog = CommonAlertDialog.newInstance(
                    "",
                    "Some pics or video failed to upload,Continue to submit?",
                    "Reselect",
                    "Submit"
                )
                commonAlertDialog.show(supportFragmentManager, "comment_submit")
                // Only the negative click is wired here. It submits with whatever media the cards
                // hold, including failed items, then closes the dialog.
                commonAlertDialog.setOnNegativeClickListener {
                    submitComment()
                    commonAlertDialog.dismiss()
                }
            }

        } else {
            loadingDialog?.setProgress(this@CommentAddKtActivity, totalMediaCount, successCount)
        }
    }

    /**
     * Media lists are attached only for cards that have media, by card index, before the
     * add-comment request is sent.
     */
    private fun submitComment() {
        //将各商品已选的媒体写入评论请求
        goodsBindings.forEachIndexed { index, binding ->
            val mediaFileList = binding.mediaSelectorGridView.getMediaFileList()
            if (mediaFileList.isNotEmpty()) {
                mViewModel.setGoodsCommentMediaList(mediaFileList, index)
            }
        }
        //添加评论
        mViewModel.requestAddComment()
    }


    /**
     * Only the first media entry of each card is checked for video. Its cover is queued only if
     * the cover file generated in generateCovers exists. Each queued cover raises
     * pendingCoverCount, which the result observer lowers again.
     */
    private fun uploadVideoCovers() {
        for (i in goodsBindings.indices) {
            val binding = goodsBindings[i]
            val mediaFileList = binding.mediaSelectorGridView.getMediaFileList()
            if (mediaFileList.isNotEmpty()) {
                if (mediaFileList[0].mediaType == 2) {
                    val coverPath = mediaFileList[0].coverPath
                    if (!TextUtils.isEmpty(coverPath) && File(coverPath!!).exists()) {
                        val obsUploadList = ObsUploadData(coverPath)
                        pendingCoverCount++
                        uploadViewModel.uploadOfComment(obsUploadList)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // On success the observer posts an order refresh event carrying 3 and 5, shows a toast,
        // and closes the screen.
        mViewModel.submitStatus.observe(this) {
            if (it) {
                val messages = mutableListOf(3, 5)
                EventBus.getDefault().post(OrderRefreshEvent(messages))
                ToastUtil.toast(if (mViewModel.isEdit) "Changed comment successfully" else "Added comment successfully")
                //符合条件的评论 弹出对话框
                val product_score = mViewModel.commentRequestList.firstOrNull() { (it.product_score ?: 0f) > 4f }
                val logistics_score = mViewModel.commentRequestList.firstOrNull() { (it.logistics_score ?: 0f) > 4f }
                if (product_score != null && logistics_score != null) {
                    EventBus.getDefault().post(ShowGoogleReviewDialogEvent())
                }
                finish()
            }
        }
        // Each result carries the local path it was uploaded from. The observer scans every card
        // and matches that path against each item's file path or cover path.
        uploadViewModel.uploadResult.observe(this) { resource ->
            if (resource is UploadState.Success<*>) {
                val obsUploadData = resource.data as ObsUploadData?
                Logger.i("avatar url: " + obsUploadData!!.url)
                // The count is rebuilt from scratch over all cards instead of being incremented.
                // For example, with three items, one already at status 2 and one just matched,
                // count ends at 2.
                var count = 0
                for (i in goodsBindings.indices) {
                    val binding = goodsBindings.get(i)
                    val goodsMediaList = binding.mediaSelectorGridView.getMediaFileList()
                    for (j in goodsMediaList.indices) {
                        val mediaViewBean = goodsMediaList.get(j)
                        // A file match stores the server URL, marks the item status 2 and counts
                        // it.
                        if (obsUploadData.path.equals(mediaViewBean.path)) {
                            //赋予上传后的url
                            mediaViewBean.serverUrl = obsUploadData.url
                            mediaViewBean.status = 2
                            binding.mediaSelectorGridView.refreshStatus(mediaViewBean)
                            count++
                        } else if (obsUploadData.path.equals(mediaViewBean.coverPath)) {
                            //当为视频时 为其封面赋予url
                            mediaViewBean.coverServerUrl = obsUploadData.url
                            // A cover match lowers pendingCoverCount. The video counts here only
                            // if its own upload has already succeeded.
                            pendingCoverCount--
                            // The video itself may have uploaded already; it still counts.
                            if (mediaViewBean.status == 2) count++
                            binding.mediaSelectorGridView.refreshStatus(mediaViewBean)
                        } else if (mediaViewBean.status == 2) {
                            //已上传成功的也计入成功数
                            count++
                        }
                    }
                }
                successCount = count
                handleUploadFinished()
            } else if (resource is UploadState.Error) {
                // Failures are recounted the same way: items with status 3, plus the item just
                // marked. failCount is replaced by this total.
                val uploadData = resource.data as ObsUploadData?
                var count = 0
                for (i in goodsBindings.indices) {
                    val binding: LayoutItemGoodsCommentBinding = goodsBindings.get(i)
                    val strings = binding.mediaSelectorGridView.getMediaFileList()
                    for (j in strings.indices) {
                        val viewBean = strings.get(j)
                        if (uploadData!!.path == viewBean.path) {
                            //找到当前上传item改变状态为 上传失败
                            viewBean.status = 3
                            binding.mediaSelectorGridView.refreshStatus(viewBean)
                            count++
                        } else if (uploadData.path.equals(viewBean.coverPath)) {
                            // A failed cover keeps the cover URL the video already has.
                            pendingCoverCount--
                            if (viewBean.status == 3) count++
                            binding.mediaSelectorGridView.refreshStatus(viewBean)
                        } else if (uploadData.path == viewBean.coverPath) {
                            //封面上传失败不计数
                        } else if (viewBean.status == 3) {
                            count++
                        }
                    }
                }
                failCount = count
                handleUploadFinished()
            } else {
                // Byte progress is shown only in the single-file mode. For example, 512 of 2048
                // bytes gives 25. With several files, progress moves only as results arrive.
                if (resource is UploadState.Progress && totalMediaCount == 1) {
                    if (loadingDialog != null) {
                        loadingDialog!!.setPercent(
                            this@CommentAddKtActivity,
                            resource.bytesCurrent.toFloat() / resource.bytesTotal * 100
                        )
                    }
                }
            }
        }
        mViewModel.coinsConfig.observe(this) { serverCoinsConfig ->
            var imageAndVideoContent: SpannableString? = null
            var editHintContent: SpannableString? = null
            if (serverCoinsConfig != null) {
                if (serverCoinsConfig.reviewWithText > 0) {
                    val sReviewCoins = "earn " + serverCoinsConfig.review + " coins!"
                    val sReviewTextCoins = "extra " + serverCoinsConfig.reviewWithText + " coins!"
                    editHintContent = SpannableString("Review product to " + sReviewCoins + " Write 20+ characters to get an " + sReviewTextCoins + " Your review helps others shop smarter.")
                    // "earn " is 5 characters and the final "!" is cut by the -1, so only the
                    // amount and " coins" are coloured. For example, review 10 colours "10 coins".
                    // The second span skips the 6 characters of "extra ".
                    editHintContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), editHintContent.indexOf(sReviewCoins) + 5, editHintContent.indexOf(sReviewCoins) + sReviewCoins.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    editHintContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), editHintContent.indexOf(sReviewTextCoins) + 6, editHintContent.indexOf(sReviewTextCoins) + sReviewTextCoins.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                val sb = StringBuilder()
                // Both phrases have exactly 25 characters before the amount. The spans below rely
                // on this to start at the number.
                val sImageCoins = "Upload photo to get earn " + serverCoinsConfig.reviewWithImages + " coins! "
                val sVideoCoins = "Upload video to get earn " + serverCoinsConfig.reviewWithVideos + " coins! "
                if (serverCoinsConfig.reviewWithImages > 0) {
                    sb.append(sImageCoins)
                }
                if (serverCoinsConfig.reviewWithVideos > 0) {
                    if (serverCoinsConfig.reviewWithImages > 0) {
                        sb.append("and ")
                    }
                    sb.append(sVideoCoins)
                }
                sb.append("Your contribution helps others shop smarter.")
                if (serverCoinsConfig.reviewWithVideos > 0 || serverCoinsConfig.reviewWithImages > 0) {
                    //设置高亮coins部分
                    imageAndVideoContent = SpannableString(sb.toString())
                    if (serverCoinsConfig.reviewWithImages > 0 && serverCoinsConfig.reviewWithVideos > 0) {
                        // The span runs from 25 to 31 plus the number's length: the amount
                        // followed by " coins", ending before "!". For example, 50 images colours
                        // positions 25 to 33. The video span uses the same offsets from where its
                        // phrase starts.
                        imageAndVideoContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), 25, 31 + serverCoinsConfig.reviewWithImages.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        imageAndVideoContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), imageAndVideoContent.indexOf(sVideoCoins) + 25, imageAndVideoContent.indexOf(sVideoCoins) + 31 + serverCoinsConfig.reviewWithVideos.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else if (serverCoinsConfig.reviewWithImages > 0) {
                        imageAndVideoContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), 25, 31 + serverCoinsConfig.reviewWithImages.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        imageAndVideoContent.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_red_DD3131)), 25, 31 + serverCoinsConfig.reviewWithVideos.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                if (goodsBindings.isNotEmpty()) {
                    for (binding in goodsBindings) {
                        if (imageAndVideoContent != null) {
                            binding.tvAddPhotosTips.visibility = View.VISIBLE
                            binding.tvAddPhotosTips.text = imageAndVideoContent
                        } else {
                            binding.tvAddPhotosTips.visibility = View.GONE
                        }
                        if (editHintContent != null) {
                            binding.tvEditHint.visibility = View.VISIBLE
                            binding.tvEditHint.text = editHintContent
                        } else {
                            binding.tvEditHint.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_comment_add_kt
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * 发表或追评中图片或者视频选择回调
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. The request code minus REQUEST_CODE_CHOOSE gives the card
        // index set in the add-click handler.
        if (resultCode == RESULT_OK) {
            // 因为一次只能选择一个item请求码也正好对应一个item 根据offset取出下标
            val offset = requestCode - REQUEST_CODE_CHOOSE
            var uriList: List<Item> = Matisse.obtainItemResult(data)!!
            // INVISIBLE keeps the tip's space in the layout, unlike GONE; an empty pick keeps the tip shown.
            if (uriList.isNotEmpty()) goodsBindings[offset].tvAddPhotosTips.visibility = View.INVISIBLE
            addPickedMedia(uriList, offset)
        }
    }

    /**
     * The binding parameter is the card index, not a binding. New items start at status 0, with
     * mediaType 2 for video and 1 otherwise, and covers are then generated for that card.
     */
    private fun addPickedMedia(uriList: List<Item>, binding: Int) {
        val mediaFileList = mutableListOf<MediaViewBean>()
        for (item in uriList) {
            val mediaViewBean = MediaViewBean()
            mediaViewBean.mediaType = if (item.isVideo) 2 else 1
            mediaViewBean.uri = item.uri
            mediaViewBean.path = item.path
            mediaViewBean.status = 0
            mediaFileList.add(mediaViewBean)
        }
        goodsBindings[binding].mediaSelectorGridView.addMediaFile(mediaFileList)
        generateCovers(binding)
    }

    /**
     * 为每个添加到控件的响应项目生成封面图
     * @param recordPosition Int
     */
    private fun generateCovers(recordPosition: Int) {
        val binding = goodsBindings[recordPosition]
        binding.mediaSelectorGridView.generateCoverImg(object : KiliMediaBox.OnGetCoverImageSuccessListener {
            override fun onSuccess(mediaBox: KiliMediaBox, mediaViewBean: MediaViewBean, bitmap: Bitmap?) { //视频封面获取成功
                if (bitmap != null) {
                    try {
                        // The cover bitmap is compressed into the media cache folder under a name
                        // built from the current time in milliseconds. uploadVideoCovers later
                        // reads this path. If an IOException occurs, coverPath keeps its previous
                        // value.
                        mediaViewBean.coverPath = Compressor(this@CommentAddKtActivity).setDestinationDirectoryPath(WidgetsUtils.getCacheMediaPath(this@CommentAddKtActivity)).compressToFile(
                            this@CommentAddKtActivity, bitmap, System.currentTimeMillis().toString() + ".jpg"
                        ).absolutePath
                        binding.mediaSelectorGridView.refreshStatus(mediaViewBean)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // A failed cover leaves coverPath untouched, so uploadVideoCovers skips that video's
            // cover unless it already had an existing cover file.
            override fun onFail(mediaBox: KiliMediaBox, mediaViewBean: MediaViewBean?) { //视频封面获取失败

            }
        })
    }

    override fun onBackPressed() {
        // Each card's grid, in order, may consume the back press. The first one that returns true
        // stops the loop, and the activity stays open.
        goodsBindings.forEach {
            if (it.mediaSelectorGridView.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }
}
