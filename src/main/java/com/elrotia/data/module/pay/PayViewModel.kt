/*
 * Drives the top-up payment and wallet flows for a screen. Each method sends its calls through the
 * request or requestNoCheck helpers, or through LPCall's channel-list call, and publishes the
 * result into LiveData fields that the UI observes. createTopUpPayOrder first creates an order.
 * For two channel values it then places a second pay call before posting payResultData; for every
 * other channel the order response is posted at once. The channel list is cached on the app-level
 * view model, so a later call can show the cached list before the network reply arrives. Wallet
 * info goes both to LPCall.updateWalletInfo and to walletInfoBeanData, with a fallback value on a
 * null reply or an error.
 */
package com.elrotia.data.module.pay

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.R
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.http.dataApiService
import com.elrotia.data.http.dataGwJavaService
import com.elrotia.data.http.dataPayService
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import com.elrotia.data.module.pay.bean.PayResultBean
import com.elrotia.data.module.pay.bean.PaymentMethodBean
import com.elrotia.data.module.pay.bean.TopUpPayOrderInfoBean
import com.elrotia.pay.LPCall
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.logic.net.LPNetOuterCallback
import com.elrotia.widgets.ToastUtil
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PayViewModel : BaseViewModel() {
    /**
     * Filled up to twice per getPayChannels call: once from the app-level cache when it is
     * non-empty, then again when the network list arrives.
     */
    var payChannelList = MutableLiveData<List<LPRespChannelItem>>()
    var walletInfoBeanData: MutableLiveData<LPWalletInfo> = MutableLiveData()
    val walletUrlData = MutableLiveData<WalletUrlBean>()
    val payResultData = MutableLiveData<PayResultBean>()
    val payMethodData = MutableLiveData<List<PayMethodItemBean>>()
    var shouldReloadWalletInfo = true


    /**
     * 通用充值下单
     */
    fun createTopUpPayOrder(orderInfoBean: TopUpPayOrderInfoBean, selectChannelData: LPSelectChannelInfo) {
        // Writes the current user id into the caller's bean itself, replacing any buyerId it
        // already had, before the bean's fields are copied into the map.
        orderInfoBean.buyerId = UserManager.getUserId()
        // A null mobile is sent as an empty string and a null paymentMethod as "OP". The sign is
        // copied from the bean unchanged; nothing here computes it.
        val postData =
            mutableMapOf(
                "merchantId" to orderInfoBean.merchantId,
                "signType" to orderInfoBean.signType,
                "notifyUrl" to orderInfoBean.notifyUrl,
                "returnUrl" to orderInfoBean.returnUrl,
                "merchantOrderNo" to orderInfoBean.merchantOrderNo,
                "amount" to orderInfoBean.amount.toString(),
                "sourceType" to orderInfoBean.sourceType,
                "currency" to orderInfoBean.currency,
                "channels" to orderInfoBean.channels,
                "mobile" to (orderInfoBean.mobile ?: ""),
                "buyerId" to orderInfoBean.buyerId,
                "expirationTime" to orderInfoBean.expirationTime,
                "version" to orderInfoBean.version,
                "remark" to orderInfoBean.remark,
                "paymentMethod" to (orderInfoBean.paymentMethod ?: "OP"),
                "sdkType" to selectChannelData.sdkType.toString(),
                "email" to (selectChannelData.email ?: ""),
                "sign" to orderInfoBean.sign
            )
        // If the success callback receives a null result, nothing is posted and no toast is shown.
        // Errors only show ev.errorMsg.
        requestNoCheck({ dataPayService.createTopUpPayOrder(postData) }, {
            it?.let {
                // The comparison is exact and case-sensitive. Any other orgChannel ends here, with
                // the order-creation response posted as the result.
                if (selectChannelData.orgChannel != "MPESA" && selectChannelData.orgChannel != "wallet") {
                    payResultData.value = PayResultBean(orderInfoBean, selectChannelData, it)
                } else {
                    // Uses the orderId returned by the order call just made, so this pay step can
                    // only run after order creation succeeds. A null phone or email is sent as an
                    // empty string.
                    val payPostData: MutableMap<String, String?> = mutableMapOf(
                        "orderId" to it.orderId,
                        "channelCode" to selectChannelData.payChannelCode,
                        "mobile" to (selectChannelData.phone ?: ""),
                        "email" to (selectChannelData.email ?: ""),
                        "merchantOrderNo" to orderInfoBean.merchantOrderNo
                    )
                    // The key is added only for a non-empty password, so an empty password sends
                    // no field at all rather than an empty encoded value. NO_WRAP keeps the
                    // encoded value on one line with no trailing newline.
                    if (!selectChannelData.password.isNullOrEmpty()) {
                        // 钱包支付密码以base64编码后传入
                        payPostData["walletPaymentPassword"] = Base64.encodeToString(
                            selectChannelData.password?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP
                        )
                    }
                    // The topUpPay response is ignored (the parameter is named _). payResultData
                    // still carries the order-creation response it, so observers get the same bean
                    // shape on both paths.
                    request(
                        block = { dataGwJavaService.topUpPay(payPostData) },
                        success = { _ ->
                            payResultData.value = PayResultBean(orderInfoBean, selectChannelData, it)
                        },
                        onError = { ev -> ToastUtil.toast(ev.errorMsg) }, requestLoadingType = RequestLoadingType.DIALOG_LOADING
                    )
                }
            }
        }, { ev -> ToastUtil.toast(ev.errorMsg) }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * AES/ECB/PKCS5Padding加密
     */
    fun encrypt(key: String?, src: String?): String? {
        //加密算法PKCS5Padding tranform:AES/ECB/PKCS5Padding
        try {
            //注意算法必须和加密时候的算法一致
            //Cipher类为加密和解密提供密码功能
            if (key.isNullOrEmpty() || src.isNullOrEmpty()) {
                return null
            }
            // The key string's bytes, in the default charset, are used directly as the AES key.
            // AES accepts only 16, 24 or 32 bytes, so any other length makes init throw, which the
            // catch below turns into null. For example, a 16-character ASCII key gives AES-128.
            val keySpec = SecretKeySpec(key.toByteArray(), "AES");
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            //执行加密
            val bytes = cipher.doFinal(src.toByteArray(StandardCharsets.UTF_8));
            // With PKCS5 padding a 5-byte src becomes 16 cipher bytes, which encode to 24 Base64
            // characters.
            return byte2Base64(bytes); //转成base64并返回
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Reached both for empty input and after any exception, so callers cannot tell the two
        // cases apart.
        return null;
    }

    /**
     * byte数组转成Base64字符串
     */
    private fun byte2Base64(encode: ByteArray?): String? {
        try {
            return Base64.encodeToString(encode, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取支付方式
     */
    fun getPayChannels() {
        // A copy of the cached list is posted, so the LiveData value and the cache are separate
        // list objects until a network success stores the same instance in both.
        getAppViewModel().payChannelList?.let {
            if (it.isNotEmpty()) {
                payChannelList.value = getAppViewModel().payChannelList?.toMutableList()
            }
        }
        // Both failure callbacks are empty, so on failure payChannelList keeps the cached value,
        // or stays unset if there was none.
        LPCall.getChannelList(null, LPRQChannel(100, 1), object :
            LPNetOuterCallback<MutableList<LPRespChannelItem>> {
            override fun failedByData(msg: String) {
            }

            override fun failedByNet() {
            }

            override fun success(data: MutableList<LPRespChannelItem>) {
                // LiveData.value must be set on the main thread, so the callback hops there first.
                // Because the launch uses viewModelScope, a cleared ViewModel cancels it and the
                // cache is not updated either.
                viewModelScope.launch(Dispatchers.Main) {
                    getAppViewModel().payChannelList = data
                    payChannelList.value = data
                }
            }
        })
    }

    /**
     * 获取订单支持的支付方式
     */
    fun getPayMethod(billId: Long) {
        request(
            { dataApiService.getPayMethod(billId) },
            { paymentMethodBean ->
                paymentMethodBean?.payMethods?.let {
                    for (payMethod in it) {
                        // Only the first matching branch runs. An item matching none of them keeps
                        // its existing logo; for example, the ONLINE id with a nature other than
                        // the two checked.
                        when {
                            //2代表货到付款，3代表线上付款
                            payMethod.id == DataConstant.PaymentMethod.ONLINE && payMethod.paymentNature == DataConstant.PaymentMethod.ONLINE_PAY_NATURE -> payMethod.logo =
                                R.mipmap.ic_pay_method_garsatix

                            payMethod.id == DataConstant.PaymentMethod.COD -> payMethod.logo = R.mipmap.ic_pay_method_cod
                            payMethod.id == DataConstant.PaymentMethod.PRE -> payMethod.logo = R.mipmap.ic_pay_method_pre
                            payMethod.id == DataConstant.PaymentMethod.ONLINE && payMethod.paymentNature == DataConstant.PaymentMethod.HELP_PAY_NATURE -> payMethod.logo =
                                R.mipmap.ic_help_pay_method
                        }
                    }
                }
                // A null response or a null payMethods posts an empty list, and the error branch
                // does the same, so observers always receive a value.
                payMethodData.value = paymentMethodBean?.payMethods ?: mutableListOf()
            },
            {
                payMethodData.value = mutableListOf()
            }, RequestLoadingType.DIALOG_LOADING
        )
    }


    /**
     * 将钱包支付参数拼接成如下形式
     * key1=value1&key2=value2&key3=value3
     */
    fun getPostString(postData: WalletParamsBean?): String {
        // A null bean falls through and returns an empty string.
        postData?.let {
            try {
                // Gson leaves out null fields by default, so null values do not appear in the
                // result. For example, fields a="x y" and b="1" give "a=x+y&b=1", since URLEncoder
                // encodes a space as +.
                val postDataJson = Gson().toJson(postData)
                var postString = ""
                val jsonObj = JSONObject(postDataJson)
                val keyIter = jsonObj.keys()
                var key: String
                var value: Any
                val sb = StringBuilder()
                while (keyIter.hasNext()) {
                    key = keyIter.next()
                    value = jsonObj[key]
                    sb.append("&").append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"))
                }
                postString = java.lang.String.valueOf(sb)
                // Strips only the "&" put before the first pair. If there are no fields, the
                // builder is empty and the result is "".
                postString = postString.replaceFirst("&".toRegex(), "")
                return postString
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * 获取钱包用户信息
     */
    fun getWalletInfo(loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        request({
            dataApiService.walletInfo()
        }, {
            if (it != null) {
                // The third argument is true only here. Both fallbacks below report an
                // uninitialized wallet with balance 0.0 and false, and only the error path also
                // shows a toast.
                val wData = LPWalletInfo(it.initialized, it.balance, true)
                LPCall.updateWalletInfo(wData)
                walletInfoBeanData.value = wData
            } else {
                val wData = LPWalletInfo(false, 0.0, false)
                LPCall.updateWalletInfo(wData)
                walletInfoBeanData.value = wData
            }

        }, {
            val wData = LPWalletInfo(false, 0.0, false)
            LPCall.updateWalletInfo(wData)
            walletInfoBeanData.value = wData
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }

    /**
     * 向应用服务器请求钱包参数
     */
    fun getWalletParams(loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        request({
            dataApiService.walletUrl()
        }, {
            // A null response posts nothing, and the error callback is empty, so walletUrlData
            // keeps its previous value on either.
            it?.let {
                walletUrlData.value = it
            }
        }, {

        }, loadingType)
    }

}
