/*
 * Shows the signed-in user's profile from UserManager and sends each text field to an edit screen
 * through PageJumpUtils with a numeric edit type. A new avatar takes this path: camera icon,
 * permission request, Matisse picker, UCrop square crop, upload through UploadFileViewModel with a
 * progress dialog, then mViewModel.setProfile with the returned URL, whose editProfileData
 * observer updates the image and UserManager. Other profile changes arrive as ProfileChangeEvent
 * and re-bind every label from UserManager. Red-dot flags are re-read from MMKV on each onResume.
 * loadingDialogUtil is created in initView, so it must run before any upload result or crop result
 * is handled.
 */
package com.gx.k_user.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityProfilesBinding
import com.gx.k_user.viewmodel.UserProfilesViewModel
import com.elrotia.base.mvvm.state.UploadState
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.event.ProfileChangeEvent
import com.elrotia.data.gxbean.ObsUploadData
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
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
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter registers this path, so other modules can open the screen without a class reference.
 */
@Route(path = "/user/userProfiles")
class UserProfilesActivity : BaseAppViewBindingActivity<UserProfilesViewModel, UserActivityProfilesBinding>() {
    /**
     * Set in initView; the upload observer and the crop branch of onActivityResult both drive this
     * one dialog.
     */
    private lateinit var loadingDialogUtil: LoadingDialogUtil

    /**
     * Activity-scoped; its uploadResult LiveData feeds the progress dialog and the avatar save
     * step.
     */
    private val uploadViewModel by viewModels<UploadFileViewModel>()

    override fun initViewBinding(): UserActivityProfilesBinding = UserActivityProfilesBinding.inflate(layoutInflater)

    override fun getToolbar(): MaterialToolbar = mBinding.toolbar

    override fun eventBusEnable() = true

    /**
     * onActivityResult branches only on TAKE_PHOTO_REQUEST_CODE and UCrop.REQUEST_CROP; results
     * for the other two codes reach it but are ignored.
     */
    companion object {
        const val TAKE_PHOTO_REQUEST_CODE = 1001
        const val EDIT_REQUEST_CODE = 1002
        const val AVATAR_PREVIEW_REQUEST_CODE = 1003
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        loadingDialogUtil = LoadingDialogUtil()
        // Fills the labels from cached user info before anything is edited.
        bindProfile(UserManager.getUserInfo().profile)
        mBinding.run {
            ivPortrait.setOnClickListener {
                UserAvatarPreviewActivity.startActivity(this@UserProfilesActivity)
            }
            // edit types: 1 nickname, 2 bio, 3 gender, 4 birthday
            labelName.setOnClickListener {
                // The label's current text is passed as the starting value; a label with no
                // description passes null.
                PageJumpUtils.toEditProfiles(
                    this@UserProfilesActivity, 1, mBinding.labelName.getDescription()?.toString(), EDIT_REQUEST_CODE
                )
            }
            labelBio.setOnClickListener {
                PageJumpUtils.toEditProfiles(
                    this@UserProfilesActivity, 2, mBinding.labelBio.getDescription()?.toString(), EDIT_REQUEST_CODE
                )
            }
            labelBirthday.setOnClickListener {
                PageJumpUtils.toEditProfiles(
                    this@UserProfilesActivity, 4, mBinding.labelBirthday.getDescription()?.toString(), EDIT_REQUEST_CODE
                )
            }
            labelGender.setOnClickListener {
                PageJumpUtils.toEditProfiles(
                    this@UserProfilesActivity, 3, mBinding.labelGender.getDescription()?.toString(), EDIT_REQUEST_CODE
                )
            }
            flPortrait.setOnClickListener {
                this@UserProfilesActivity.startActivity(Intent(this@UserProfilesActivity, UserAvatarPreviewActivity::class.java))
            }

            ivCamera.setOnClickListener {
                // From Android 13 (TIRAMISU) the granular READ_MEDIA_* permissions are requested;
                // older versions ask for external storage read and write instead; CAMERA is
                // requested in both cases.
                val reqPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                }
                // If the permissions are granted, AvatarPermissionListener opens the picker.
                PermissionsUtil.requestPermission(this@UserProfilesActivity, AvatarPermissionListener(this@UserProfilesActivity), reqPermissions, false, null)
            }
        }
    }

    private fun refreshRedDots() {
        val mmkv = MMKVManager
        // A dot shows only when the stored int is exactly 1; any other stored value hides it.
        mBinding.labelBirthday.setRedDot(mmkv.getInt("show_birth_red_dot_key") == 1)
        mBinding.labelGender.setRedDot(mmkv.getInt("show_gender_red_dot_key") == 1)
    }

    /**
     * A null profile leaves every label as it was; a null or empty birthday leaves the birthday
     * label's previous text in place.
     */
    private fun bindProfile(profile: UserInfoData.ProfileBean?) {
        if (profile != null) {
            ImageBindingAdapter.loadCircleImageUrl(mBinding.ivPortrait, profile.avatar, R.mipmap.user_ic_avatar_default_large)
            mBinding.labelName.setDescription(profile.nickname)
            mBinding.labelGender.setDescription(UserManager.getGenderText(profile.gender))
            mBinding.labelBio.setDescription(profile.bio)
            if (profile.birthday?.isNotEmpty() == true) {
                // The birthday is formatted as yyyy-MM-dd in the user's country time zone, with a
                // fixed zone used when the country info or its zone is null.
                mBinding.labelBirthday.setDescription(
                    TimeUtil.getTimeForTimeZone(
                        profile.birthday, "yyyy-MM-dd", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
                    )
                )
            }
        }
    }

    override fun createObserver() {
        // Runs after setProfile returns new profile data; it shows the avatar-success toast and
        // then stores the profile in UserManager.
        mViewModel.editProfileData.observe(this, { profile ->
            ToastUtil.toast("Profile picture set successfully.")
            ImageBindingAdapter.loadCircleImageUrl(mBinding.ivPortrait, profile.avatar, R.mipmap.user_ic_avatar_default_large)
            UserManager.updateProfile(profile)
        })
        uploadViewModel.uploadResult.observe(this, { uploadState ->
            when (uploadState) {
                is UploadState.Progress -> {
                    // Percentage from byte counts, e.g. 512 of 2048 bytes gives 512/2048*100 = 25.
                    loadingDialogUtil.setPercent(this, uploadState.bytesCurrent.toFloat() / uploadState.bytesTotal * 100)
                }

                is UploadState.Success -> {
                    loadingDialogUtil.hideLoading(this)
                    Logger.i("avatar url: ${uploadState.data.url}")
                    // Saving the uploaded URL as the avatar triggers the editProfileData observer
                    // above; a null URL is sent as an empty string.
                    mViewModel.setProfile(mapOf("avatar" to (uploadState.data.url ?: "")))
                }

                is UploadState.Error -> {
                    loadingDialogUtil.hideLoading(this)
                    ToastUtil.toast("Profile picture set failed.")
                }
            }
        })
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with null data is dropped even when it is RESULT_OK, and results other than
        // RESULT_OK are dropped as well.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                when (requestCode) {
                    TAKE_PHOTO_REQUEST_CODE -> {
                        val selectPathList = Matisse.obtainResult(data)
                        // Only the first selected item is cropped, which matches the picker's
                        // maxSelectable(1).
                        if (!selectPathList.isNullOrEmpty()) {
                            val folder = WidgetsUtils.getCacheMediaPath(this@UserProfilesActivity)
                            // The millisecond timestamp gives each crop its own file in the media
                            // cache folder.
                            val name = "avatar_${System.currentTimeMillis()}.jpg"
                            val dest = File(folder, name)
                            // A 9:9 ratio is a square crop, and the output is capped at 300 by 300
                            // pixels; UCrop returns its result under UCrop.REQUEST_CROP.
                            UCrop
                                .of(selectPathList[0], Uri.fromFile(dest))
                                .withAspectRatio(9f, 9f)
                                .withMaxResultSize(300, 300)
                                .start(this)
                        }
                    }

                    UCrop.REQUEST_CROP -> {
                        val resultUri = UCrop.getOutput(data)
                        resultUri?.let {
                            // The dialog is shown at 0% before the upload starts, so the first
                            // Progress state has a visible dialog to update.
                            loadingDialogUtil.showLoading(this@UserProfilesActivity, "Transferring...", 2)
                            loadingDialogUtil.setPercent(this@UserProfilesActivity, 0f)
                            //选择本地头像成功后进行裁剪，裁剪完成后 顺序 上传用户头像->保存用户头像
                            uploadViewModel.uploadOfAvatar(ObsUploadData(FileUtils.getPath(this@UserProfilesActivity, it)))
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so flag changes made while another screen was in front show when
        // the user returns.
        refreshRedDots()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun profileChangeEvent(event: ProfileChangeEvent) {
        bindProfile(UserManager.getUserInfo().profile)
    }

    private class AvatarPermissionListener(private val activity: UserProfilesActivity) : PermissionListener {
        override fun permissionGranted(permissions: Array<out String>) {
            // Configures a single-image picker with in-app capture; captured photos are stored
            // through the FileProvider authority packageName + ".provider", and the result comes
            // back to onActivityResult as TAKE_PHOTO_REQUEST_CODE.
            Matisse.from(activity)
                .choose(MimeType.ofImage(), true)
                .showSingleMediaType(true)
                .capture(true)
                .takeVideo(false)
                .capture(true)
                .maxMediaSize(10)
                .showMediaTypeRadioGroup(false)
                .countable(true)
                .isCompress(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(GlideEngine())
                .captureStrategy(CaptureStrategy(true, activity.application.packageName + ".provider"))
                .forResult(TAKE_PHOTO_REQUEST_CODE)
        }

        override fun permissionDenied(permissions: Array<out String>) {
        }
    }
}
