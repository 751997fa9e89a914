/*
 * Runs the SDK's three payment calls (listing payment methods, querying a payment result and
 * creating a payment), each on a new background thread. Each call has two forms. The Agent form
 * copies caller beans into request beans and hands Gson's JSON tree to NetUtils.sendPostAgent. The
 * other form passes a raw JSON string to NetUtils.sendPost. Results and errors reach the
 * LPCallback on that worker thread, not on the caller's thread. The constructor that takes a flag
 * sets the static RQConfig.apiHost, which is shared by every instance and every later request.
 */
package com.garsatix.client;

import com.google.gson.Gson;
import com.garsatix.client.beans.LPCreatePayBean;
import com.garsatix.client.beans.LPPayMethodsBean;
import com.garsatix.client.beans.LPResultBean;
import com.garsatix.client.beans.PayCreateBean;
import com.garsatix.client.beans.PayErrorInfoBean;
import com.garsatix.client.beans.PayGoodsBean;
import com.garsatix.client.beans.PayMethodBean;
import com.garsatix.client.beans.PayResultBean;
import com.garsatix.client.callback.LPCallback;
import com.garsatix.client.utils.AESUtils;

public class LPPayTask {

    /**
     * Leaves RQConfig.apiHost unchanged; if nothing has set it, RQConfig falls back to the test
     * host.
     */
    public LPPayTask() {
    }

    /**
     * @param isRelease 是否是正式环境
     *                  false 测试环境
     */
    public LPPayTask( Boolean isRelease ) {
        // Writes a static field, so the most recently constructed task picks the host for all
        // tasks, including ones created earlier. Passing null unboxes the Boolean and throws
        // NullPointerException.
        RQConfig.apiHost = isRelease ? RQConfig.apiRealse : RQConfig.apiTest;
    }

    /**
     * 获取 支持的支付方式
     */
    public void getPayMethodsAgent( final PayMethodBean payMethodBean, final LPCallback<LPPayMethodsBean> lpCallback ) {
        // Each call starts its own thread and returns at once; the outcome arrives only through
        // lpCallback, invoked on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //构造可请求的 数据对象
                RQPayMethodBean rqPayMethodBean = getRQPayMethodBean(payMethodBean);
                Gson gson = new Gson();
                // A fresh NetUtils is needed for each request, because NetUtils keeps the request
                // URL in an instance field to choose the response type.
                NetUtils<LPPayMethodsBean> netUtils = new NetUtils<>();
                try {
                    // Exceptions from building the form body, connecting, writing or reading (for
                    // example a 20-second timeout) land in the catch below as lpNetError code
                    // 0000. Problems in the reply itself are reported inside NetUtils.
                    netUtils.sendPostAgent(RQConfig.getPaymentMethodApi(), gson.toJsonTree(rqPayMethodBean).getAsJsonObject(), lpCallback);
                } catch (Exception e) {
                    // With a null callback the error is discarded.
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取 支付方式
     */
    public void getPayMethods( final String requestParams, final LPCallback<LPPayMethodsBean> lpCallback ) {
        // requestParams must be a JSON object string. NetUtils parses it before connecting, and
        // malformed text throws there and is reported here as lpNetError rather than as a parse
        // error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils<LPPayMethodsBean> netUtils = new NetUtils<>();
                try {
                    netUtils.sendPost(RQConfig.getPaymentMethodApi(), requestParams, lpCallback);
                } catch (Exception e) {
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取 支付结果
     */
    public void getPayResultAgent( final PayResultBean payResultBean, final LPCallback<LPResultBean> lpCallback ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies only merchantId, merchantOrderNo and sign; version and signType keep
                // RQPayResultBean's defaults.
                RQPayResultBean rqPayResultBean = getRQPayResultBean(payResultBean);
                Gson gson = new Gson();
                NetUtils<LPResultBean> netUtils = new NetUtils<>();
                try {
                    netUtils.sendPostAgent(RQConfig.getPaymentResultApi(), gson.toJsonTree(rqPayResultBean).getAsJsonObject(), lpCallback);
                } catch (Exception e) {
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取 支付结果
     */
    public void getPayResult( final String requestParams, final LPCallback<LPResultBean> lpCallback ) {
        // Same flow as getPayMethods, but the reply is parsed as LPResultBean because the URL
        // matches the payment result API.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils<LPResultBean> netUtils = new NetUtils<>();
                try {
                    netUtils.sendPost(RQConfig.getPaymentResultApi(), requestParams, lpCallback);
                } catch (Exception e) {
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }


    /**
     * 发起 支付请求
     */
    public void toCreatePayAgent( final PayCreateBean payCreateBean, final PayGoodsBean payGoodsBean, final LPCallback<LPCreatePayBean> lpCallback ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //构造可请求的 数据对象
                RQPayCreateBean rqPayCreateBean = getRQPayCreateBean(payCreateBean, payGoodsBean);
                Gson gson = new Gson();
                NetUtils<LPCreatePayBean> netUtils = new NetUtils<>();
                try {
                    // Gson nests goods as an object here; NetUtils flattens it into
                    // goods[0].name-style form fields.
                    netUtils.sendPostAgent(RQConfig.getCreatePayApi(), gson.toJsonTree(rqPayCreateBean).getAsJsonObject(), lpCallback);
                } catch (Exception e) {
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }

    /**
     * 发起 支付请求
     */
    public void toCreatePay( final String requestParams, final LPCallback<LPCreatePayBean> lpCallback ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetUtils<LPCreatePayBean> netUtils = new NetUtils<>();
                try {
                    // The reply is parsed as LPCreatePayBean and fails if its data item carries a
                    // subErrCode.
                    netUtils.sendPost(RQConfig.getCreatePayApi(), requestParams, lpCallback);
                } catch (Exception e) {
                    if (lpCallback != null) {
                        PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpNetError").getCode(), RQConfig.errorMap.get("lpNetError").getMessage());
                        lpCallback.failedCall(errorInfoBean);
                    }
                }
            }
        }).start();
    }

    /**
     * 密码 使用AES加密
     */
    public static String encodePawwWord( String content, String key ) {
        // Static and independent of the host setting; returns whatever AESUtils.Encrypt produces
        // for this content and key.
        return AESUtils.Encrypt(content, key);
    }

    /**
     * 构造 APP 支付请求对象
     */
    private RQPayCreateBean getRQPayCreateBean( PayCreateBean payCreateBean, PayGoodsBean payGoodsBean ) {
        // Fills the nine constructor fields first, then copies the optional fields one by one.
        // sign is taken from the caller as is; nothing here computes it.
        RQPayCreateBean rqPayCreateBean = new RQPayCreateBean(payCreateBean.getMerchantId(),//商户号
                payCreateBean.getMerchantOrderNo(),//商户订单号
                payCreateBean.getCurrency(),//币种
                payCreateBean.getAmount(),//支付金额
                payCreateBean.getChannelCode(),//渠道编码
                payCreateBean.getMobile(),//电话
                payCreateBean.getEmail(),//电子邮箱
                payCreateBean.getReturnUrl(),//返回的商户地址。 注意此处是返回的地址，回调地址请填入notifyUrl
                payCreateBean.getNotifyUrl()//回调通知商户地址
        );

        rqPayCreateBean.firstName = payCreateBean.getFirstName();//firstName
        rqPayCreateBean.lastName = payCreateBean.getLastName();//lastName

        rqPayCreateBean.sellerId = payCreateBean.getSellerId();//商户id
        rqPayCreateBean.sellerAccount = payCreateBean.getSellerAccount();//商户账号
        rqPayCreateBean.buyerId = payCreateBean.getBuyerId();//买家id
        rqPayCreateBean.buyerAccount = payCreateBean.getBuyerAccount();//买家账号

        rqPayCreateBean.expirationTime = payCreateBean.getExpirationTime();//订单过期时间
        rqPayCreateBean.password = payCreateBean.getPassword();//商户用户支付密码
        rqPayCreateBean.p1 = payCreateBean.getP1();//自定义参数
        rqPayCreateBean.p2 = payCreateBean.getP2();//自定义参数
        rqPayCreateBean.p3 = payCreateBean.getP3();//自定义参数
        rqPayCreateBean.remark = payCreateBean.getRemark();//备注
        rqPayCreateBean.sign = payCreateBean.getSign();//签名字段
        // Stores the caller's PayGoodsBean reference itself, which Gson serializes afterwards on
        // the worker thread.
        rqPayCreateBean.goods = payGoodsBean;
        return rqPayCreateBean;
    }

    /**
     * 构造可请求的 查询支付结果Bean
     */
    private RQPayResultBean getRQPayResultBean( PayResultBean payResultBean ) {
        // The no-argument constructor keeps version and signType at their RQConfig defaults.
        RQPayResultBean rqPayResultBean = new RQPayResultBean();
        rqPayResultBean.merchantId = payResultBean.getMerchantId();
        rqPayResultBean.merchantOrderNo = payResultBean.getMerchantOrderNo();
        rqPayResultBean.sign = payResultBean.getSign();
        return rqPayResultBean;
    }

    /**
     * 构造可请求的 查询支付方式Bean
     */
    private RQPayMethodBean getRQPayMethodBean( PayMethodBean payMethodBean ) {
        // Only these four fields are set. version, signType and userAgent keep their defaults, and
        // sign stays null, which Gson leaves out of the JSON tree.
        RQPayMethodBean rqPayMethodBean = new RQPayMethodBean();
        rqPayMethodBean.merchantId = payMethodBean.getMerchantId();
        rqPayMethodBean.merchantUserId = payMethodBean.getMerchantUserId();
        rqPayMethodBean.amount = payMethodBean.getAmount();
        rqPayMethodBean.currency = payMethodBean.getCurrency();
        return rqPayMethodBean;
    }
}
