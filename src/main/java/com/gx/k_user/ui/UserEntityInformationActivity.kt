/*
 * Shows and edits the user's entity information: a national ID number with two ID pictures, and a
 * KRA PIN with one certificate picture. At start the entity data is fetched through the view
 * model, filled into the text fields and the two media boxes, and the page is locked until the
 * Modify button switches editing on. Save checks the input, queues every picture not already at
 * status 2 or 4, and hands the queue to UploadFileViewModel. Each upload result updates the item's
 * status and the round's counters. When the counters show the round is done, the server URLs and
 * the text fields are sent to the update call, and a non-null response from that call closes the
 * page. Item status values used here are 0 for newly picked, 1 for queued, 2 for uploaded or
 * loaded from the server, and 3 for failed.
 */
package com.gx.k_user.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.bean.EntityInfoBean
import com.gx.k_user.bean.EntityInfoRespBean
import com.gx.k_user.databinding.UserActivityEntityInformationBinding
import com.gx.k_user.viewmodel.EntityInformationViewModel
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.viewmodel.UploadFileViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.isEmpty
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

/**
 * mViewModel and mDataBinding are not declared here; they come from BaseAppActivity, typed by the
 * two type arguments, and the binding is for the layout that layoutId returns.
 */
class UserEntityInformationActivity : BaseAppActivity<EntityInformationViewModel,UserActivityEntityInformationBinding>() {
    //用于上传图片资源
    private val pendingUploads = mutableListOf<ObsUploadData>()
    /**
     * A second view model, separate from mViewModel, used only for file uploads; its uploadResult
     * feeds the upload branch of createObserver.
     */
    private val uploadViewModel by viewModels<UploadFileViewModel>()
    /**
     * Number of files queued in the current round. It is compared with the two counters below, and
     * it also chooses between a percentage display for one file and a count display for several.
     */
    private var totalUploadCount = 0
    /**
     * Not incremented: each failure result replaces it with the number of items in both boxes that
     * are now at status 3.
     */
    private var failedCount = 0
    /**
     * Grows by one for each success result and is set back to 0 when a round starts.
     */
    private var uploadedCount = 0
    /**
     * A new instance is made for each round; observer callbacks that run before the first round
     * see null and skip it through the safe calls.
     */
    private var loadingDialog: LoadingDialogUtil?=null
    /**
     * The latest non-null fetch response, read by showEntityInfo.
     */
    private var entityInfo: EntityInfoRespBean? = null

    companion object{
        /**
         * The two request codes send the picker's result to the right box in onActivityResult.
         */
        const val REQUEST_CODE_CHOOSE_NATIONAL = 1001
        const val REQUEST_CODE_CHOOSE_KRA_PIN = 1002
        /**
         * Required picture counts: validateInput needs exactly these, and the picker is capped at
         * the count minus the items the box already holds.
         */
        const val PICTURE_COUNT_ONE = 1
        const val PICTURE_COUNT_TWO = 2
        fun startEntityInformationActivity(context: Context){
            context.startActivity(Intent(context, UserEntityInformationActivity::class.java))
        }
    }

    override fun getViewsForNavigationInsets(): List<View> {
        return mutableListOf<View>().apply {
            add(mDataBinding.root)
        }
    }

    /**
     * The page starts below the status bar, as its sibling pages' toolbars do.
     */
    override fun getViewsForStatusInsets(): List<View> = listOf(mDataBinding.root)

    /**
     * No toolbar is given; the page's own back, modify and save views serve as its bar.
     */
    override fun getToolbar(): MaterialToolbar? {
        return null
    }
    override fun setPageListener() {
        setMediaClickEvent(mDataBinding.nationalIdGridView, REQUEST_CODE_CHOOSE_NATIONAL, PICTURE_COUNT_TWO)
        setMediaClickEvent(mDataBinding.pinCertificateGridView, REQUEST_CODE_CHOOSE_KRA_PIN, PICTURE_COUNT_ONE)
        mDataBinding.tvBack.setOnClickListener { finish() }
        // The visibility of the save button acts as the edit-mode flag: visible means editing, so
        // the same button enters edit mode or leaves it.
        mDataBinding.tvModify.setOnClickListener { if (mDataBinding.tvSave.isVisible) disableEditing() else enableEditing() }
        mDataBinding.tvSave.setOnClickListener { validateInput() }
    }

    // Add button asks for media permissions and opens the picker; delete button removes the item
    private fun setMediaClickEvent(mediaBox: KiliMediaBox, requestCode: Int, maxCount: Int) {
        mediaBox.setIsShowCover(false)
        mediaBox.setAddClickListener(object : MediaItemClickListener.AddClickListener {
            override fun onAddClick() {
                // API 33 and above use the separate media read permissions, older releases use the
                // storage pair; the camera is requested in both cases because capture is turned on
                // below.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                }
                PermissionsUtil.requestPermission(this@UserEntityInformationActivity, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        // Images only, with capture allowed. The remaining slots are maxCount
                        // minus the current items; for example, an ID box that already holds one
                        // picture allows 2 - 1 = 1 more.
                        Matisse.from(this@UserEntityInformationActivity).choose(MimeType.ofImage(), false)
                            .showSingleMediaType(true).capture(true)
                            .takeVideo(!mediaBox.hasVideo()).showMediaTypeRadioGroup(!mediaBox.hasVideo())
                            .isSingleVideo(true)
                            .maxMediaSize(15).maxVideoDuration(30).countable(true).isCompress(true)
                            .maxSelectable(maxCount - mediaBox.getMediaFileList().size).restrictOrientation(-1)
                            .thumbnailScale(0.5f)
                            .imageEngine(GlideEngine())
                            .captureStrategy(CaptureStrategy(true, application.packageName + ".provider"))
                            .forResult(requestCode)
                    }

                    // Denial does nothing, so the picker simply does not open.
                    override fun permissionDenied(permission: Array<String>) {
                    }
                }, permissions, false, null)
            }
        })
        mediaBox.setDeleteClickListener(object : MediaItemClickListener.DeleteClickListener {
            override fun onDeleteClick(position: Int, mediaViewBean: MediaViewBean?) {
                // Removes the item from the box only. Any server URL it had is dropped with it,
                // since submitEntity reads the boxes' current lists.
                mediaBox.mediaDelete(position)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The fetch result arrives later through the getEntityInfoResp observer set in
        // createObserver.
        loadEntityInfo()
    }

    override fun layoutId(): Int {
        return R.layout.user_activity_entity_information
    }
    override fun createObserver() {

        // Success and Error carry the ObsUploadData that was sent, and its path is used to find
        // the matching item in the boxes.
        uploadViewModel.uploadResult.observe(this, Observer { state ->
            when (state) {
                is UploadState.Success<*> -> onUploadSucceeded(state.data as ObsUploadData)
                is UploadState.Error<*> -> onUploadFailed(state.data as ObsUploadData)
                is UploadState.Progress -> {
                    // A percentage is shown only in a one-file round; for example, 512 of 2048
                    // bytes gives 25.
                    if (totalUploadCount == 1) {
                        loadingDialog?.setPercent(this, state.bytesCurrent.toFloat()/state.bytesTotal*100)
                    }
                }
                else -> Unit
            }
        })

        // Null responses are ignored. After the fields are filled the page is put back into locked
        // mode.
        mViewModel.getEntityInfoResp.observe(this, Observer { entityInfoRespBean ->
            entityInfoRespBean?.let {
                entityInfo = entityInfoRespBean
                showEntityInfo()
                disableEditing()
            }
        })
        // Any non-null update response closes the page.
        mViewModel.updateEntityInfoResp.observe(this, Observer { bean ->
            bean?.let {
                finish()
            }
        })
    }
    private fun loadEntityInfo() {
        mViewModel.getEntities()
    }

    private fun validateInput() {
        // The checks run in order and only the first failure gets a toast; the upload starts only
        // when both text fields are filled and both boxes hold exactly their required count.
        if (mDataBinding.etNationalIdNo.isEmpty()) {
            ToastUtil.toast("Please input national id number")
        } else if (mDataBinding.nationalIdGridView.getMediaFileList().size != PICTURE_COUNT_TWO) {
            ToastUtil.toast("Please select national id picture")
        } else if (mDataBinding.etKraPin.isEmpty()) {
            ToastUtil.toast("Please input KRA PIN")
        } else if (mDataBinding.pinCertificateGridView.getMediaFileList().size != PICTURE_COUNT_ONE) {
            ToastUtil.toast("Please select KRA PIN certificate")
        } else {
            startUpload()
        }
    }

    private fun startUpload() {
        // Clears the state left by the previous round, so a repeated save starts from zero.
        pendingUploads.clear()
        uploadedCount = 0
        failedCount = 0
        enqueueMedia(mDataBinding.nationalIdGridView)
        enqueueMedia(mDataBinding.pinCertificateGridView)
        // Only queued items count toward the total. Editing with two server ID pictures and one
        // new certificate gives a total of 1.
        totalUploadCount = pendingUploads.size
        loadingDialog = LoadingDialogUtil()
        // The third argument follows the same one-versus-many split as the when below.
        loadingDialog!!.showLoading(this, "Transferring...", if (totalUploadCount == 1) 2 else 3)
        when (totalUploadCount) {
            // Nothing needs uploading, so the dialog closes and the existing server URLs are
            // submitted at once.
            0 -> {
                loadingDialog!!.hideLoading(this)
                submitEntity()
                return
            }
            1 -> loadingDialog!!.setPercent(this, 0f)
            else -> loadingDialog!!.setProgress(this,totalUploadCount, uploadedCount)
        }
        // The whole queue is passed in one call, and results come back one by one through
        // uploadResult.
        uploadViewModel.uploadOfEntityInfo(pathList = pendingUploads)
    }
    private fun enqueueMedia(mediaBox: KiliMediaBox) {
        mediaBox.getMediaFileList()?.forEach { mediaViewBean ->
            if (mediaViewBean.status != 4 && mediaViewBean.status != 2) {
                // A null path is queued as an empty string. The item is set to status 1 and
                // redrawn so the box shows it as queued.
                pendingUploads.add(ObsUploadData(mediaViewBean.path ?: "", fileType = 1))
                mediaViewBean.status = 1
                mediaBox.refreshStatus(mediaViewBean)
            }
        }
    }

    private fun onUploadSucceeded(uploadData: ObsUploadData) {
        // Logs the URL that the upload returned for this file.
        Logger.i("avatar url: ${uploadData.url}")
        // The matching items are marked, and the count grows by one per result of this round, so
        // items that were already at status 2, such as ones loaded from the server, are not counted.
        countUploadedMedia(mDataBinding.nationalIdGridView.getMediaFileList(), mDataBinding.pinCertificateGridView.getMediaFileList(), uploadData)
        uploadedCount++
        checkUploadProgress()
    }
    private fun onUploadFailed(uploadData: ObsUploadData) {
        // After the failed item is marked, the count includes every status-3 item in both boxes.
        failedCount = countFailedUploads(mDataBinding.nationalIdGridView.getMediaFileList(), mDataBinding.pinCertificateGridView.getMediaFileList(), uploadData)
        checkUploadProgress()
    }
    /**
     * Returns how many items in the two lists are at status 2 after the matching item is marked.
     */
    private fun countUploadedMedia(firstList: List<MediaViewBean>, secondList: List<MediaViewBean>, uploadData: ObsUploadData): Int {
        var counter = 0

        counter += markUploadedMedia(uploadData, firstList, mDataBinding.nationalIdGridView)
        counter += markUploadedMedia(uploadData, secondList, mDataBinding.pinCertificateGridView)
        return counter
    }
    /**
     * Returns how many items in the two lists are at status 3 after the matching item is marked.
     */
    private fun countFailedUploads(firstList: List<MediaViewBean>, secondList: List<MediaViewBean>, uploadData: ObsUploadData): Int {
        var counter = 0
        counter += markFailedMedia(uploadData, firstList, mDataBinding.nationalIdGridView)
        counter += markFailedMedia(uploadData, secondList, mDataBinding.pinCertificateGridView)
        return counter
    }
    private fun checkUploadProgress() {
        // When every queued file has a result: if all succeeded the entity is submitted; otherwise
        // a dialog asks what to do.
        if (uploadedCount + failedCount == totalUploadCount) {
            loadingDialog?.hideLoading(this)
            if (uploadedCount == totalUploadCount) {
                submitEntity()
            } else {
                val dialog = CommonAlertDialog.newInstance("", "Some pics or video failed to upload,Continue to submit?", "Reselect", "Submit")
                dialog.show(supportFragmentManager, "comment_submit")
                // Only the negative button gets a listener here. It submits, and submitEntity
                // leaves out the items that have no server URL, then closes the dialog.
                dialog.setOnNegativeClickListener {
                    submitEntity()
                    dialog.dismiss()
                }
            }
        } else if (uploadedCount == mDataBinding.nationalIdGridView.childCount + mDataBinding.pinCertificateGridView.childCount) {
            submitEntity()
        } else {
            // Otherwise the count display is updated, for example showing 1 of 3.
            loadingDialog?.setProgress(this,totalUploadCount, uploadedCount)
        }
    }
    /**
     * Items without a serverUrl, such as failed uploads, are left out. The
     * order of each list is kept in the request.
     */
    private fun submitEntity() {
        val entityIdImages = mutableListOf<String>()
        val taxIdentificationFiles = mutableListOf<String>()
        mDataBinding.nationalIdGridView.getMediaFileList().forEach {
            it.serverUrl?.let { url -> entityIdImages.add(url) }
        }
        mDataBinding.pinCertificateGridView.getMediaFileList().forEach {
            it.serverUrl?.let { url -> taxIdentificationFiles.add(url) }
        }
        // The arguments go in this order: ID number, ID image URLs, KRA PIN, certificate URLs.
        val userInfor = EntityInfoBean(mDataBinding.etNationalIdNo.text.toString(),entityIdImages,mDataBinding.etKraPin.text.toString(),taxIdentificationFiles)
        mViewModel.updateEntities(userInfor)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker is ignored; a non-empty selection is appended to the box that matches
        // the request code.
        if (resultCode == RESULT_OK) {
            val selectedPaths = Matisse.obtainItemResult(data)
            when (requestCode) {
                REQUEST_CODE_CHOOSE_NATIONAL -> {
                    if (selectedPaths.isNotEmpty()) {
                        addLocalMedia(mDataBinding.nationalIdGridView, selectedPaths)
                    }
                }

                REQUEST_CODE_CHOOSE_KRA_PIN -> {
                    if (selectedPaths.isNotEmpty()) {
                        addLocalMedia(mDataBinding.pinCertificateGridView, selectedPaths)
                    }
                }
            }
        }
    }
    private fun showEntityInfo(){
        // The text comes straight from the response fields.
        mDataBinding.etNationalIdNo.setText(entityInfo?.entity_id_number)
        mDataBinding.etKraPin.setText(entityInfo?.tax_id)
        //图片
        entityInfo?.entity_id_images?.let {
            // Server URL lists are appended to the boxes as already-uploaded items.
            addRemoteMedia(mDataBinding.nationalIdGridView,it)
        }
        entityInfo?.tax_identification_files?.let {
            addRemoteMedia(mDataBinding.pinCertificateGridView,it)
        }
    }
    /**
     * Locks the page: both fields are disabled and greyed, the boxes stop taking clicks, the save
     * button is hidden, and the label reads Modify.
     */
    private fun disableEditing() {
        mDataBinding.tvModify.visibility = View.VISIBLE
        mDataBinding.tvModify.text = "Modify"
        mDataBinding.etNationalIdNo.apply {
            isEnabled = false
            setBackgroundColor(resources.getColor(com.gx.k_user.R.color.user_color_gray_e6))
            mDataBinding.nationalIdGridView.setClickEnable(false)
        }
        mDataBinding.etKraPin.apply {
            isEnabled = false
            setBackgroundColor(resources.getColor(com.gx.k_user.R.color.user_color_gray_e6))
            mDataBinding.pinCertificateGridView.setClickEnable(false)
        }
        mDataBinding.tvSave.visibility = View.GONE
    }

    /**
     * The reverse of disableEditing: the fields are enabled on a white background, the boxes take
     * clicks, the save button shows, and the label reads Cancel.
     */
    private fun enableEditing() {
        mDataBinding.tvModify.visibility = View.VISIBLE
        mDataBinding.tvModify.text = "Cancel"
        mDataBinding.etNationalIdNo.apply {
            isEnabled = true
            setBackgroundColor(resources.getColor(com.gx.k_user.R.color.user_color_white))
            mDataBinding.nationalIdGridView.setClickEnable(true)
        }
        mDataBinding.etKraPin.apply {
            isEnabled = true
            setBackgroundColor(resources.getColor(com.gx.k_user.R.color.user_color_white))
            mDataBinding.pinCertificateGridView.setClickEnable(true)
        }
        mDataBinding.tvSave.visibility = View.VISIBLE
    }
    /**
     * Matches by path. The matching item gets the returned URL and status 2, and the return value
     * counts every item in the list now at status 2.
     */
    private fun markUploadedMedia(uploadData: ObsUploadData, mediaList: List<MediaViewBean>, mediaBox: KiliMediaBox): Int {
        var counter = 0
        mediaList.forEach {
            if (uploadData.path == it.path) {
                it.serverUrl = uploadData.url
                it.status = 2
                mediaBox.refreshStatus(it)
                counter++
            } else if (it.status == 2) {
                counter++
            }
        }
        return counter
    }
    /**
     * Matches by path the same way, but sets status 3 and leaves serverUrl unchanged.
     */
    private fun markFailedMedia(uploadData: ObsUploadData, mediaList: List<MediaViewBean>, mediaBox: KiliMediaBox): Int {
        var counter = 0
        mediaList.forEach {
            if (uploadData.path == it.path) {
                it.status = 3
                mediaBox.refreshStatus(it)
                counter++
            } else if (it.status == 3) {
                counter++
            }
        }
        return counter
    }

    /**
     * Each URL string becomes an image item whose path and serverUrl are both that URL. At status
     * 2, enqueueMedia skips it and submitEntity sends the URL again.
     */
    private fun addRemoteMedia(mediaBox: KiliMediaBox, uriList: List<String>
    ) {
        val selectedMedia = mutableListOf<MediaViewBean>()
        uriList.forEach {
            selectedMedia.add(
                MediaViewBean().apply {
                    mediaType = 1
                    uri = Uri.parse(it)
                    path = it
                    serverUrl = it
                    status = 2
                })
        }
        mediaBox.addMediaFile(selectedMedia)
    }
    /**
     * Videos get media type 2, all other items get 1. Status 0 means the item is queued on the
     * next save, and it has no serverUrl until that upload succeeds.
     */
    private fun addLocalMedia(mediaBox: KiliMediaBox, uriList: List<Item>
    ) {
        val selectedMedia = mutableListOf<MediaViewBean>()
        uriList.forEach {
            selectedMedia.add(
                MediaViewBean().apply {
                    mediaType = if (it.isVideo()) 2 else 1
                    uri = it.uri
                    path = it.path
                    status = 0
                })
        }
        mediaBox.addMediaFile(selectedMedia)
    }
    override fun onBackPressed() {
        // Each box gets the first chance to handle the back press; if either returns true, the
        // press stops there.
        if (mDataBinding.nationalIdGridView.onBackPressed()) {
            return
        }
        if (mDataBinding.pinCertificateGridView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
