/*
 * Loads the current user's profile and submits profile edits through userApiService, handing each
 * call to the shared request helper with a success handler and an error handler. A successful load
 * copies the response into the profile cached in UserManager, saves that user info, publishes the
 * bean on profilesData and sends it to TrackManager. A successful edit publishes the returned bean
 * on editProfileData and reports to TrackManager only the fields whose keys were in the submitted
 * map. Any failure shows the exception's message as a toast.
 */
package com.gx.k_user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil

class UserProfilesViewModel : BaseViewModel() {
    val profilesData = MutableLiveData<UserInfoData.ProfileBean>()
    /**
     * Receives the edit response as is, so observers can get null here, unlike profilesData.
     */
    val editProfileData = MutableLiveData<UserInfoData.ProfileBean>()

    fun getProfiles() {
        request(
            { ProfilesRequest() },
            ProfilesLoadedHandler(),
            ProfilesErrorHandler
        )
    }

    /**
     * The map holds field name to new value; after success only the keys gender, birthday and
     * nickname are checked for tracking.
     */
    fun setProfile(map: Map<String, String>) {
        request(
            { EditProfileRequest(map) },
            ProfileEditedHandler(map),
            EditProfileErrorHandler,
            RequestLoadingType.DIALOG_LOADING
        )
    }

    private object ProfilesErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) {
        ToastUtil.toast(it.errorMsg)
    } }

    private object EditProfileErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) {
        ToastUtil.toast(it.errorMsg)
    } }

    private suspend fun ProfilesRequest() = userApiService.getProfiles()
    private suspend fun EditProfileRequest(map : Map<String, String>) = userApiService.editProfile(map)

    private inner class ProfilesLoadedHandler : (UserInfoData.ProfileBean?) -> Unit {
        override fun invoke(it: UserInfoData.ProfileBean?) {
            // A null response leaves the cache untouched and posts nothing, so observers of
            // profilesData are not notified.
            if (it == null) return
            UserManager.getUserInfo().apply {
                // Creates an empty profile so the copy below has a target; without it profile?.run
                // would skip every field.
                if (this.profile == null) {
                    this.profile = UserInfoData.ProfileBean()
                }
                profile?.run {
                    this.nickname = it.nickname
                    this.birthday = it.birthday
                    this.bio = it.bio
                    this.gender = it.gender
                    // The display text is derived from the gender code through UserManager rather
                    // than read from the response.
                    this.genderText = UserManager.getGenderText(it.gender)
                    this.avatar = it.avatar
                    // this@apply is the cached user info, so email and phone keep their stored
                    // values instead of coming from the response.
                    this.email = this@apply.email
                    this.phone = this@apply.phone
                    this.lastUserGroupId = it.lastUserGroupId
                }
            }.apply {
                // Saves the merged user info before publishing, so anything an observer reads from
                // UserManager already holds the new values.
                UserManager.setUserInfo(this)
                profilesData.value = it
                TrackManager.profileTrack(this)
            }
        }
    }

    private inner class ProfileEditedHandler(private val map : Map<String, String>) : (UserInfoData.ProfileBean?) -> Unit {
        override fun invoke(it: UserInfoData.ProfileBean?) {
            editProfileData.value = it
            // A submitted map of only nickname, for example, triggers updateName alone; gender
            // falls back to 0 when the response or its gender is null.
            if (map.containsKey("gender")) TrackManager.updateGender(it?.gender ?: 0)
            if (map.containsKey("birthday")) TrackManager.updateBirthday(it?.birthday)
            if (map.containsKey("nickname")) TrackManager.updateName(it?.nickname)
        }
    }
}
