/*
 * Collects a follow-up comment on an already-rated item, with text plus up to six pictures or one
 * video, uploads the media and then sends the comment. initView fills the header from the intent's
 * item, and setPageListener wires media picking, text input and the submit button. On submit,
 * pending media are marked as uploading and passed to UploadFileViewModel, along with a video
 * cover when the first item is a video. Each upload result arrives in createObserver, which
 * rewrites item statuses and recounts successes and failures across the whole grid into shared
 * counters. checkUploadFinished compares those counters and coverUploading with mediaTotal, then
 * submits or asks before submitting partial media.
 */
package net.elrotia.shop.part.comment.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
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
import net.elrotia.shop.bean.CommentedListItemBean
import net.elrotia.shop.databinding.ActivityAdditionalCommentBinding
import net.elrotia.shop.ext.canVerticalScroll
import net.elrotia.shop.part.comment.bean.AdditionalCommentContent
import net.elrotia.shop.part.comment.bean.AdditionalCommentRequestBody
import net.elrotia.shop.part.comment.bean.FollowUpContent
import net.elrotia.shop.part.comment.bean.Video
import net.elrotia.shop.part.comment.viewmodel.AdditionalCommentViewModel

class AdditionalCommentActivity :
    BaseAppActivity<AdditionalCommentViewModel, ActivityAdditionalCommentBinding>() {

    companion object {
        const val REQUEST_CODE_CHOOSE = 1001

        /**
         * Stores the item under the key "commentItem", which initView reads back with
         * getSerializableExtra.
         */
        fun startAdditionalCommentActivity(
            context: Context,
            commentItem: CommentedListItemBean
        ) {
            val intent = Intent(context, AdditionalCommentActivity::class.java)
                .putExtra("commentItem", commentItem)
            context.startActivity(intent)
        }
    }

    /**
     * One view model carries both media uploads and the cover upload, and createObserver tells
     * their results apart by the returned path.
     */
    private val uploadFileViewModel: UploadFileViewModel by viewModels()
    /**
     * Size of the whole grid when an upload run starts, including items already uploaded earlier,
     * so the counters below are compared against every item.
     */
    var mediaTotal = 0
    /**
     * Rebuilt from scratch on each successful result by counting every item in status 2, so it is
     * never reset.
     */
    var successCount = 0
    /**
     * Reset by startUpload and rebuilt on each failed result by counting items in status 3.
     */
    var failCount = 0
    // True while the video cover is uploading; the comment waits for it.
    var coverUploading = false
    /**
     * Created fresh for each upload run in startUpload and hidden once checkUploadFinished sees
     * every result.
     */
    var loadingDialog: LoadingDialogUtil? = null

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun layoutId(): Int {
        return R.layout.activity_additional_comment
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val commentItem = intent.getSerializableExtra("commentItem")
        // A missing extra or one of another type leaves the header unfilled and commentItem unset.
        if (commentItem != null && commentItem is CommentedListItemBean) {
            // 设置评论项
            mViewModel.commentItem = commentItem
            mDataBinding.rbCommentStar.rating = commentItem.skuScore
            mDataBinding.tvGoodsName.text = commentItem.title
            ImageBindingAdapter.loadImageUrl(mDataBinding.ivGoodsImage, commentItem.image)
            // Scores map to buckets by upper bound. For example, 3.5 passes the 3 check and lands
            // on the 4 bucket, a score above 5 shows the swipe prompt, and 0 or less hides the
            // text.
            if (commentItem.skuScore > 0f) {
                mDataBinding.tvRatingsDesc.text = when {
                    commentItem.skuScore <= 1f -> resources.getString(R.string.comment_very_bad)
                    commentItem.skuScore <= 2f -> resources.getString(R.string.comment_bad)
                    commentItem.skuScore <= 3f -> resources.getString(R.string.comment_just_ok)
                    commentItem.skuScore <= 4f -> resources.getString(R.string.comment_liked_it)
                    commentItem.skuScore <= 5f -> resources.getString(R.string.comment_loved_it)
                    else -> resources.getString(R.string.comment_swipe_to_rate)
                }
                mDataBinding.tvRatingsDesc.visibility = View.VISIBLE
            } else {
                mDataBinding.tvRatingsDesc.visibility = View.GONE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setPageListener() {
        mDataBinding.mediaSelectorGridView.setAddClickListener(object : MediaItemClickListener.AddClickListener {
            override fun onAddClick() {
                val permissionsRead = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
                var permissions: Array<String> = permissionsRead
                // From API 33 the per-media-type read permissions replace the storage permissions.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
                // The picker opens only after the permissions are granted, and a denial does
                // nothing.
                PermissionsUtil.requestPermission(this@AdditionalCommentActivity,
                    object : PermissionListener {
                        override fun permissionGranted(permission: Array<String>) {
                            // Video capture and the media-type switch turn off once the grid holds
                            // a video, which keeps it to one video. The selectable count is the
                            // room left out of six: with 4 items already in the grid, 2 more can
                            // be picked.
                            Matisse.from(this@AdditionalCommentActivity)
                                .choose(MimeType.ofImage(), false)
                                .showSingleMediaType(true)
                                .capture(true)
                                .takeVideo(!mDataBinding.mediaSelectorGridView.hasVideo())
                                .showMediaTypeRadioGroup(!mDataBinding.mediaSelectorGridView.hasVideo())
                                .isSingleVideo(true)
                                .maxMediaSize(15)
                                .maxVideoDuration(30)
                                .countable(true)
                                .isCompress(true)
                                .maxSelectable(6 - mDataBinding.mediaSelectorGridView.getMediaFileList().size)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.5f)
                                .imageEngine(GlideEngine())
                                .captureStrategy(
                                    CaptureStrategy(
                                        true,
                                        application.packageName + ".provider"
                                    )
                                )
                                .forResult(REQUEST_CODE_CHOOSE)
                        }

                        override fun permissionDenied(permission: Array<String>) {
                        }
                    }, permissions, false, null
                )
            }
        })
        mDataBinding.mediaSelectorGridView.setDeleteClickListener(object : MediaItemClickListener.DeleteClickListener {
            override fun onDeleteClick(position: Int, mediaViewBean: MediaViewBean?) {
                // Removal only touches the grid, and an already uploaded file is simply left out
                // of the next submit.
                mDataBinding.mediaSelectorGridView.mediaDelete(position)
            }
        })
        // 更新字数统计和输入提示
        mDataBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                // Locale.ENGLISH keeps the counter in ASCII digits whatever the device locale: 15
                // typed characters show "15/2000".
                mDataBinding.tvCommitCount.text = String.format(Locale.ENGLISH, "%d/2000", content.length)
                mDataBinding.tvEditHint.visibility =
                    if (content.isNotEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // 禁用上层ScrollView滑动事件
        mDataBinding.etComment.setOnTouchListener { v, event ->
            if (v.id == R.id.et_comment) {
                // The parent is held off only when the text overflows, so a short comment still
                // lets the page scroll.
                if (mDataBinding.etComment.canVerticalScroll()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Releasing on ACTION_UP hands later gestures back to the outer scroll
                        // view.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText handle the touch itself, including cursor
            // placement and its own scrolling.
            false
        }
        mDataBinding.btSubmit.setOnClickListener {
            // Empty text blocks submitting altogether, even when media are attached.
            if (mDataBinding.etComment.text.isNullOrEmpty()) {
                mDataBinding.etComment.error = "Please enter your comment"
            } else {
                // With no media there is nothing to upload, so the comment goes straight out.
                if (mDataBinding.mediaSelectorGridView.getMediaFileList().isEmpty()) {
                    submitComment()
                } else {
                    startUpload()
                }
            }
        }
    }

    private fun startUpload() {
        val uploadFiles = mutableListOf<ObsUploadData>()
        //统计文件总数
        val mediaFileList = mDataBinding.mediaSelectorGridView.getMediaFileList()
        // Only the failure counter is cleared here, because the success handler derives
        // successCount from item statuses on every result.
        failCount = 0
        for (mediaViewBean in mediaFileList) {
            //跳过状态为2（已上传成功）和4的文件
            if (mediaViewBean.status != 4 && mediaViewBean.status != 2) {
                uploadFiles.add(
                    ObsUploadData(
                        mediaViewBean.path ?: "",
                        fileType =
                            if (mediaViewBean.mediaType == 2) 2 else 1
                    )
                )
                // Status 1 marks the item as in progress, and the grid is refreshed so it shows
                // that.
                mediaViewBean.status = 1
                mDataBinding.mediaSelectorGridView.refreshStatus(mediaViewBean)
            }
        }
        // For example, with 3 items of which one is already in status 2, only 2 files are sent but
        // mediaTotal is 3. The observer counts the earlier upload as a success, so totals can
        // still match.
        mediaTotal = mediaFileList.size
        // 上传所有图片，并进行替换
        if (uploadFiles.isEmpty()) {
            submitComment()
        } else {
            // A stale flag from an earlier run is cleared first. uploadCover then sets it again
            // before any file upload starts, so a fast file result cannot finish the run while the
            // cover is still pending.
            coverUploading = false
            uploadCover()
            loadingDialog = LoadingDialogUtil()
            loadingDialog?.showLoading(
                this,
                "Transferring...",
                if (mediaTotal == 1) 2 else 3
            )
            if (mediaTotal == 1)
                loadingDialog?.setPercent(this, 0f)
            else loadingDialog?.setProgress(this, mediaTotal, successCount)
            uploadFileViewModel.uploadOfComment(pathList = uploadFiles)
        }
    }

    private fun checkUploadFinished() {
        // For example, with mediaTotal 3, two successes, one failure and no cover pending, the run
        // is finished but incomplete, so the confirmation dialog appears. With 2 successes and 0
        // failures it only updates progress.
        if (successCount + failCount == mediaTotal && !coverUploading) {
            loadingDialog?.hideLoading(this)
            if (successCount == mediaTotal) {
                submitComment()
            } else {
                val dialog = CommonAlertDialog.newInstance(
                    "",
                    "Some pics or video failed to upload,Continue to submit?",
                    "Reselect",
                    "Submit"
                )
                dialog.show(supportFragmentManager, "comment_submit")
                // The negative-button listener sends the comment with whatever uploaded, and
                // failed items drop out through submitComment's status filters. No other button
                // action is set here.
                dialog.setOnNegativeClickListener { v ->
                    submitComment()
                    dialog.dismiss()
                }
            }
        } else {
            loadingDialog?.setProgress(this, mediaTotal, successCount)
        }
    }

    /**
     * Only items in status 2 with a server URL are sent, so pending or failed media are left out.
     * The first such video goes in as a one-element video list with its cover URL, which stays
     * unset if the cover was not uploaded. The list is null when there is no video.
     */
    fun submitComment() {
        // 封面视频
        val videoBean = mDataBinding.mediaSelectorGridView.getMediaFileList()
            .firstOrNull {
                it.mediaType == 2 && it.status == 2 && !it.serverUrl.isNullOrEmpty()
            }
        // 已上传成功的图片
        val pictures = ArrayList(mDataBinding.mediaSelectorGridView.getMediaFileList()
            .filter {
                it.mediaType == 1 && it.status == 2
                        && !it.serverUrl.isNullOrEmpty()
            }
            .map {
                it.serverUrl ?: ""
            })
        val text = mDataBinding.etComment.text.toString().trim()
        val body = AdditionalCommentRequestBody(
            AdditionalCommentContent(
                FollowUpContent(
                    text,
                    pictures,
                    videoBean?.let {
                        mutableListOf(Video(it.coverServerUrl, url = it.serverUrl))
                    }
                )
            )
        )
        // The outcome comes back through additionalStatus, which createObserver watches.
        mViewModel.requestAdditionalComment(body)
    }

    /**
     * Asks the grid for a video frame, compresses it into a cache-directory JPEG named by the
     * current time, and stores its path in coverPath so uploadCover can find it. A null bitmap, an
     * IOException or onFail leaves coverPath unset, and then no cover is uploaded.
     */
    fun generateCovers(position: Int) {
        mDataBinding.mediaSelectorGridView.generateCoverImg(object :
            KiliMediaBox.OnGetCoverImageSuccessListener {
            override fun onSuccess(
                mediaBox: KiliMediaBox,
                viewBean: MediaViewBean,
                bitmap: Bitmap?
            ) {
                if (bitmap != null) {
                    try {
                        val coverPath = Compressor(this@AdditionalCommentActivity)
                            .setDestinationDirectoryPath(WidgetsUtils.getCacheMediaPath(this@AdditionalCommentActivity))
                            .compressToFile(
                                this@AdditionalCommentActivity,
                                bitmap,
                                System.currentTimeMillis().toString() + ".jpg"
                            ).absolutePath
                        viewBean.coverPath = coverPath
                        mDataBinding.mediaSelectorGridView.refreshStatus(viewBean)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFail(mediaBox: KiliMediaBox, viewBean: MediaViewBean?) {}
        })
    }

    // 上传视频的封面图
    fun uploadCover() {
        val mediaFileList =
            mDataBinding.mediaSelectorGridView.getMediaFileList()
        // Only the first grid item is checked for being a video. If its cover file is missing,
        // coverUploading stays false and the comment goes out without a cover URL.
        if (mediaFileList.isNotEmpty() && mediaFileList[0].mediaType == 2) {
            val imagePath = mediaFileList[0].coverPath
            if (!TextUtils.isEmpty(imagePath) && File(imagePath!!).exists()) {
                coverUploading = true
                uploadFileViewModel.uploadOfComment(
                    ObsUploadData(imagePath)
                )
            }
        }
    }

    override fun createObserver() {
        // The screen closes after the toast whether or not the submit succeeded.
        mViewModel.additionalStatus.observe(this) { success: Boolean ->
            ToastUtil.toast(if (success) "Additional comment submitted successfully" else "Failed to submit additional comment")
            finish()
        }
        uploadFileViewModel.uploadResult.observe(this) { state ->
            when (state) {
                is UploadState.Success -> {
                    Logger.i("avatar url: ${state.data.url}")
                    // Each success result recounts the whole grid. The item whose path matches
                    // becomes status 2 with its server URL, and other items already in status 2
                    // are added to the count.
                    var success = 0
                    var matchedFile = false
                    //遍历上传结果，更新附件列表
                    mDataBinding.mediaSelectorGridView.getMediaFileList()
                        .forEach { img ->
                            if (state.data.path.equals(img.path)) {
                                img.serverUrl = state.data.url
                                img.status = 2
                                mDataBinding.mediaSelectorGridView.refreshStatus(img)
                                success++
                                matchedFile = true
                            } else if (state.data.path.equals(img.coverPath)) {
                                img.coverServerUrl = state.data.url
                                mDataBinding.mediaSelectorGridView.refreshStatus(img)
                                // The video itself may have uploaded already; it still counts.
                                if (img.status == 2) success++
                                coverUploading = false
                                matchedFile = true
                            } else if (img.status == 2) {
                                success++
                            }
                        }
                    successCount = success
                    // A result whose path matches no grid item, for example one deleted during
                    // upload, changes no count and triggers no finish check.
                    if (matchedFile) checkUploadFinished()
                }

                is UploadState.Error -> {
                    // Each failure result recounts failures the same way: the matching item
                    // becomes status 3, and other items in status 3 are added.
                    var fail = 0
                    var matchedFile = false
                    mDataBinding.mediaSelectorGridView.getMediaFileList().forEach { img ->
                        if (state.data.path == img.path) {
                            // Status 3 makes startUpload send this file again on the next submit.
                            img.status = 3
                            mDataBinding.mediaSelectorGridView.refreshStatus(img)
                            fail++
                            matchedFile = true
                        } else if (state.data.path.equals(img.coverPath)) {
                            mDataBinding.mediaSelectorGridView.refreshStatus(img)
                            // A failed cover counts as a failure only if the video itself failed.
                            // Clearing the flag lets the run finish, and the video is then sent
                            // without a cover URL.
                            if (img.status == 3) fail++
                            coverUploading = false
                            matchedFile = true
                        } else if (state.data.path == img.coverPath) {
                            //封面上传失败
                        } else if (img.status == 3) {
                            fail++
                        }
                    }
                    failCount = fail
                    if (matchedFile) checkUploadFinished()
                }

                is UploadState.Progress -> {
                    // Byte progress is shown only for a single-file run: 512 of 2048 bytes gives
                    // 25. Multi-file runs show counts instead.
                    if (mediaTotal == 1) loadingDialog?.setPercent(
                        this,
                        state.bytesCurrent.toFloat() / state.bytesTotal * 100
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Turns picked items into grid entries in status 0, with type 2 for video and 1 for images,
     * then asks for a video cover frame.
     */
    fun addMedia(uriList: MutableList<Item>, position: Int) {
        val mediaViewBeans = mutableListOf<MediaViewBean>()
        uriList.forEach {
            mediaViewBeans.add(
                MediaViewBean().apply {
                    mediaType = if (it.isVideo()) 2 else 1
                    uri = it.uri
                    path = it.path
                    status = 0
                }
            )
        }
        mDataBinding.mediaSelectorGridView.addMediaFile(mediaViewBeans)
        generateCovers(position)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val uriList = Matisse.obtainItemResult(data)!!
            // Any successful result is treated as a picker result, and the request code is passed
            // on as an offset from REQUEST_CODE_CHOOSE.
            addMedia(uriList, requestCode - REQUEST_CODE_CHOOSE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The media grid handles back first and consumes it by returning true; otherwise the
        // activity's default back runs.
        if (mDataBinding.mediaSelectorGridView.onBackPressed()) return
        super.onBackPressed()
    }
}
