/*
 * Binds the current user's account to Facebook and queries whether a binding already exists.
 * bindFacebook first fetches the Facebook profile with a Graph API "me" request. It then sends the
 * access token, the Facebook user id and the profile name to the server, and posts the reply to
 * bindFacebookData. getBindStatus posts the server's binding state to bindStatusData.
 */
package com.gx.k_user.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.gx.k_user.bean.FaceBookProfile
import com.gx.k_user.bean.FacebookBindNetBean
import com.gx.k_user.http.userApiService
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil

class UserFacebookBindViewModel: BaseViewModel() {

    val bindStatusData = MutableLiveData<FacebookBindNetBean>()
    val bindFacebookData = MutableLiveData<Any>()

    // 绑定facebook
    fun bindFacebook(result: LoginResult){
        // The callback runs when the Graph response arrives. If profileJson is null, nothing is
        // sent to the server and no error is shown.
        val request = GraphRequest.newMeRequest(result.accessToken)
        { profileJson, response ->
            if (profileJson != null) {
                // Only profile.name is used from the parsed profile; the token and user id come
                // from the login result.
                val profile: FaceBookProfile = Gson().fromJson(profileJson.toString(), FaceBookProfile::class.java)
                request(
                    {
                        userApiService.postBindFacebook(
                            result.accessToken.token, result.accessToken.userId , profile.name
                        )
                    },
                    {
                        bindFacebookData.value = it
                    },
                    onError = { ToastUtil.toast(it.errorMsg) },
                    requestLoadingType = RequestLoadingType.DIALOG_LOADING
                )
            }
        }
        val parameters = Bundle()

        // 请求的用户资料字段
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name")
        // Parameters are attached before executeAsync so that the requested fields list is part of
        // the outgoing Graph request.
        request.parameters = parameters
        request.executeAsync()
    }

    // 查询绑定状态
    fun getBindStatus() {
        request(
            {userApiService.getUserBindFacebook()},
            {
                bindStatusData.value = it
            },
            onError = { ToastUtil.toast(it.errorMsg) },
            requestLoadingType = RequestLoadingType.DIALOG_LOADING
        )
    }
}
