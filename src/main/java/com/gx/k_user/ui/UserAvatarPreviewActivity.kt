/*
 * Shows the current user's avatar and lets them replace it. Once permissions are granted, a media
 * picker returns one image, which is cropped to a square, uploaded with a progress dialog and then
 * saved to the profile. The upload result is passed to setProfile on the profile view model, and
 * its editProfileData reply reloads the image and updates the profile held by UserManager. The
 * avatarUpdated flag is set only after that reply, and it decides whether closing the screen
 * reports RESULT_OK to the caller that opened it with request code 1003.
 */
package com.gx.k_user.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityAvatarPreviewBinding
import com.gx.k_user.viewmodel.UserProfilesViewModel
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.manager.UserManager
import com.elrotia.data.viewmodel.UploadFileViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.matisse.Matisse
import com.elrotia.widgets.matisse.MimeType
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy
import com.elrotia.widgets.matisse.internal.utils.LoadingDialogUtil
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil
import com.elrotia.widgets.ucrop.UCrop
import com.elrotia.widgets.ucrop.util.FileUtils
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File

class UserAvatarPreviewActivity :
    BaseAppViewBindingActivity<UserProfilesViewModel, UserActivityAvatarPreviewBinding>() {

    /**
     * Handles only the file upload and its progress; the profile change itself goes through
     * mViewModel.
     */
    private val uploadViewModel: UploadFileViewModel by viewModels()

    /**
     * Read by closeOnClick and onBackPressed, so the caller gets RESULT_OK only after the server
     * has confirmed a new avatar.
     */
    private var avatarUpdated = false

    /**
     * Assigned in initView; the upload observer and onActivityResult use it, and any access before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialogUtil
    companion object {
        /**
         * Uses request code 1003. The caller gets RESULT_OK only if the avatar changed; otherwise
         * it gets the default result, RESULT_CANCELED.
         */
        fun startActivity(activity: FragmentActivity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    UserAvatarPreviewActivity::class.java
                ), 1003
            )
        }
    }

    /**
     * Sets the result before finish so the caller receives it; tapping the image also calls this.
     */
    fun closeOnClick(view: View?) {
        if (avatarUpdated) {
            setResult(Activity.RESULT_OK)
        }
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun pickAvatarOnClick(view: View?) {
        var permissionArr: Array<String> =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        // On API 33 and above, the granular media permissions replace the legacy storage ones.
        // CAMERA is requested in both cases so the picker can take a photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArr = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
        PermissionsUtil.requestPermission(this, object : PermissionListener {
            override fun permissionGranted(permissions: Array<out String>) {
                // Picks images only, allows one selection and offers camera capture. Captured
                // photos are stored through the FileProvider authority packageName + ".provider",
                // and the result comes back to onActivityResult under code 1006.
                Matisse.from(this@UserAvatarPreviewActivity)
                    .choose(MimeType.ofImage(), true)
                    .showSingleMediaType(true)
                    .capture(true)
                    .takeVideo(false)
                    .capture(true)
                    .maxMediaSize(5)
                    .showMediaTypeRadioGroup(false)
                    .countable(true)
                    .isCompress(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.5f)
                    .imageEngine(GlideEngine())
                    .captureStrategy(
                        CaptureStrategy(
                            true, application.getPackageName() + ".provider"
                        )
                    )
                    .forResult(1006)
            }

            override fun permissionDenied(permissions: Array<out String>) {

            }
        }, permissionArr, false, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Loads the image as a Bitmap through a Glide CustomTarget and sets it on the view only when
     * it is ready. Because onLoadCleared does nothing, the last bitmap stays on screen.
     */
    fun loadAvatar(imageUrl: String?) {
        ImageBindingAdapter.loadAsBitmap(this, imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                mBinding.imageView.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    override fun createObserver() {
        // Fires with the server's reply to setProfile. The avatar is reloaded from the returned
        // URL, so the image shows what was actually saved.
        mViewModel.editProfileData.observe(this) { response ->
            ToastUtil.toast("Avatar set success")
            loadAvatar(response.avatar)
            avatarUpdated = true
            UserManager.updateProfile(response)
        }

        uploadViewModel.uploadResult.observe(this) { result ->
            when (result) {
                is UploadState.Success -> {
                    loadingDialog.hideLoading(this@UserAvatarPreviewActivity)

                    Logger.i("avatar url: ${result.data.url}")
                    // A null upload URL is sent as an empty string.
                    mViewModel.setProfile(
                        mapOf("avatar" to (result.data.url ?: ""))
                    )
                }
                is UploadState.Error -> {
                    loadingDialog.hideLoading(this@UserAvatarPreviewActivity)
                    ToastUtil.toast("Profile picture set failed.")
                }

                is UploadState.Progress -> loadingDialog.setPercent(
                    this@UserAvatarPreviewActivity, ((result.bytesCurrent.toFloat() / result.bytesTotal) * 100)
                )
                else -> Unit
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        loadingDialog = LoadingDialogUtil()

        val user = UserManager.getUserInfo().profile
        val url = user?.avatar
        with(mBinding) {
            // The default picture is shown until loadAvatar delivers a bitmap, and it stays if
            // none arrives.
            imageView.setImageResource(R.mipmap.user_ic_avatar_default_large)
            loadAvatar(url)
            imageView.setOnClickListener {
                closeOnClick(it)
            }
            tvChangeAvatar.setOnClickListener {
                pickAvatarOnClick(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the picker or the crop is cancelled, or returns no data, nothing changes.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1006 -> {
                val mSelected = Matisse.obtainResult(data)
                if (mSelected == null || mSelected.isEmpty()) {
                    return
                }
                // Each crop gets a new timestamped file in the media cache, so an earlier crop
                // output is never reused.
                val cachePath = WidgetsUtils.getCacheMediaPath(this@UserAvatarPreviewActivity)
                val newFile = File(cachePath, "avatar_" + System.currentTimeMillis() + ".jpg")
                val destinationUri = Uri.fromFile(newFile)
                // Only the first selected image is cropped. The 9:9 ratio is a 1:1 square, the
                // output is capped at 300×300 px, and UCrop returns through the 69 branch below.
                UCrop.of(mSelected[0], destinationUri)
                    .withAspectRatio(9f, 9f)
                    .withMaxResultSize(300, 300)
                    .start(this@UserAvatarPreviewActivity)
            }

            // Opens the dialog at 0% before the upload starts; later progress and the final
            // outcome reach the uploadResult observer. The upload uses a file path resolved from
            // the crop URI.
            69 -> {
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    // upload avatar to server
                    loadingDialog.showLoading(this@UserAvatarPreviewActivity, "Transferring...", 2)
                    loadingDialog.setPercent(this@UserAvatarPreviewActivity, 0f)
                    uploadViewModel.uploadOfAvatar(
                        ObsUploadData(
                            FileUtils.getPath(
                                this@UserAvatarPreviewActivity,
                                resultUri
                            )
                        )
                    )
                }
            }
        }

    }

    override fun initViewBinding(): UserActivityAvatarPreviewBinding {
        return UserActivityAvatarPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Uses the same result rule as closeOnClick, so a back press also reports a successful change.
     */
    override fun onBackPressed() {
        if (avatarUpdated) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()

    }

    /**
     * Returns null so the base activity sets up no toolbar for this screen.
     */
    override fun getToolbar(): MaterialToolbar? = null

}
