/*
 * Declares the account-related HTTP endpoints as a Retrofit interface of suspend functions, each
 * returning an ApiResponse around a typed payload. It covers reading and editing the profile,
 * logging in by code, password or third-party account, binding contacts and social accounts,
 * passwords, verification codes and business entities. Form-encoded calls send a map's entries or
 * the @Field arguments as form fields, and several also add Pfx-Region or Pfx-AccessToken headers.
 * The implementation is built by userApiService, which binds it to SERVER_URL.
 */
package com.gx.k_user.http

import com.gx.k_user.bean.EntityInfoBean
import com.gx.k_user.bean.EntityInfoRespBean
import com.gx.k_user.bean.FacebookBindNetBean
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.data.gxbean.GXVerifyCodeBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.module.user.UserBindingInfoBean
import com.elrotia.data.module.user.UserCheckQuickRegisterBean
import com.elrotia.data.module.user.UserInfoData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

// account 接口
interface UserApiService {

    // 网址环境
    companion object {
        /**
         * Read only once, when userApiLazy first creates the service; assigning a new value after
         * that first access does not change the URL the existing instance uses.
         */
        var SERVER_URL = HttpConstant.BASE_URL // 默认
    }

    /**
     * 获取用户信息
     */
    @GET("/me/profile")
    suspend fun getProfiles(): ApiResponse<UserInfoData.ProfileBean>

    /** 登录相关接口 */
    @POST("v2/login-by-code")
    @FormUrlEncoded
    suspend fun loginBySMSCode(@FieldMap map: HashMap<String, String>, @Header("Pfx-Region") regionId: String): ApiResponse<UserInfoData>

    /**
     * Unlike loginBySMSCode, sends no Pfx-Region header; every credential goes in the form map.
     */
    @POST("login-by-password")
    @FormUrlEncoded
    suspend fun loginByPassword(@FieldMap map: HashMap<String, String>): ApiResponse<UserInfoData>

    /**
     * Retrofit omits a header whose value is null, so with the default regionId the request
     * carries no Pfx-Region header.
     */
    @POST("login-by-facebook")
    @FormUrlEncoded
    suspend fun loginByFacebook(@FieldMap map: Map<String, String>, @Header("Pfx-Region") regionId: String? = null): ApiResponse<UserInfoData>

    /**
     * Shares its path with isRegisterByGoogle: this POST logs in, while the GET only asks whether
     * a Google account id is already registered.
     */
    @POST("login-by-google")
    @FormUrlEncoded
    suspend fun loginByGoogle(@FieldMap map: Map<String, String>, @Header("Pfx-Region") regionId: String? = null): ApiResponse<UserInfoData>


    /**
     * Sends only the form map, with no region header, in contrast to the SMS code login.
     */
    @POST("login-by-email")
    @FormUrlEncoded
    suspend fun loginByEmailCode(@FieldMap map: HashMap<String, String>): ApiResponse<UserInfoData>

    // 获取Facebook绑定信息
    @GET("account/bind-facebook")
    suspend fun getUserBindFacebook(): ApiResponse<FacebookBindNetBean>

    // 绑定Facebook
    @POST("account/bind-facebook")
    @FormUrlEncoded
    suspend fun postBindFacebook(
        @Field("fbAccessToken") fbAccessToken: String?,
        @Field("fbUserId") fbUserId: String?,
        @Field("fbUserName") fbUserName: String?
    ): ApiResponse<Any>

    // 该googleId的接口返回是不是注册过
    @GET("login-by-google")
    suspend fun isRegisterByGoogle(@Query("googleAccountId") googleId: String): ApiResponse<UserCheckQuickRegisterBean>

    // 绑定相关接口
    @GET("account/contacts")
    suspend fun getUserBindingInfo(): ApiResponse<MutableList<UserBindingInfoBean>>

    // 绑定和更新电话
    @POST("account/phone")
    @FormUrlEncoded
    suspend fun bindPhone(@FieldMap map: Map<String, String>): ApiResponse<UserBindingInfoBean>


    // 绑定whatsApp
    @POST("account/bind-whatsapp")
    @FormUrlEncoded
    suspend fun bindWhatsAppPhone(@FieldMap map: Map<String, String>): ApiResponse<UserBindingInfoBean>

    // 绑定和更新邮箱
    @POST("account/email")
    @FormUrlEncoded
    suspend fun bindEmail(@FieldMap map: Map<String, String>)
            : ApiResponse<UserBindingInfoBean>

    // 绑定 facebook登陆
    @POST("account/bind-facebook")
    @FormUrlEncoded
    suspend fun bindFacebook(@FieldMap map: Map<String, String>, @Header("Pfx-AccessToken") token: String?, @Header("Pfx-Region") regionId: String? = null): ApiResponse<Any>

    // 绑定 google登陆
    @POST("account/bind-google")
    @FormUrlEncoded
    suspend fun bindGoogle(@FieldMap map: Map<String, String>, @Header("Pfx-AccessToken") token: String?, @Header("Pfx-Region") regionId: String? = null): ApiResponse<Any>

    // 邀请码相关接口
    @POST("invite")
    @FormUrlEncoded
    suspend fun setInviteCode(@Field("code") code: String): ApiResponse<Any>

    // 设置新密码
    @POST("password")
    @FormUrlEncoded
    suspend fun setFirstPassword(@FieldMap map: HashMap<String, String>): ApiResponse<Any>

    // 重置密码
    @PUT("password")
    @FormUrlEncoded
    suspend fun resetPassword(@FieldMap map: HashMap<String, String>): ApiResponse<Any>

    // 短信验证码
    @POST("sms/code")
    @FormUrlEncoded
    suspend fun getCodeBySms(
        @Field("region") countryCode: String,
        @Field("phone") phone: String,
        @Field("type") type: Int,
        @Header("Pfx-Region") regionId: String,
    ): ApiResponse<GXVerifyCodeBean>

    /**
     * Email counterpart of getCodeBySms; it takes no region code and no Pfx-Region header, only
     * the address and the numeric type.
     */
    @POST("email/code")
    @FormUrlEncoded
    suspend fun getCodeByEmail(
        @Field("email") email: String,
        @Field("type") type: Int
    ): ApiResponse<GXVerifyCodeBean>


    /**
     * Edits go as URL query parameters rather than a form body, and the leading slash makes
     * Retrofit resolve the path from the host root.
     */
    @PATCH("/me/profile")
    suspend fun editProfile(@QueryMap map: Map<String, String>): ApiResponse<UserInfoData.ProfileBean>


    /**
     * The leading slash resolves the path from the host root, so any path segment in the base URL
     * is not prepended.
     */
    @GET("/baseuser/v1/users/business-entities")
    suspend fun getEntities(): ApiResponse<EntityInfoRespBean>

    /**
     * Sends the whole EntityInfoBean as the request body and returns the same response type as
     * getEntities.
     */
    @PUT("/baseuser/v1/users/business-entities")
    suspend fun updateEntities(@Body params: EntityInfoBean): ApiResponse<EntityInfoRespBean>
}
