/*
 * Holds SDK-wide request settings. These are the version, user agent and signature type values
 * copied into request beans, the test and production hosts, the mutable apiHost chosen by
 * LPPayTask, and the SDK error codes. The three API URLs are built from the current host on each
 * call.
 */
package com.garsatix.client;

import android.text.TextUtils;

import com.garsatix.client.beans.PayErrorInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求SDKConfig
 */

public class RQConfig {
    /**
     * SDK版本
     */
    public final static String SDKVersion = "1.0";
    /**
     * 请求的用户代理为移动端
     */
    protected final static String userAgent = "mobile";
    /**
     * 请求签名的数据加密类型为 MD5
     */
    protected final static String signType = "MD5";
    /**
     * apiHost 测试地址
     */
    protected static String apiTest = "http://www.garsatix.net/";
    /**
     * apiHost
     */
    protected static String apiHost = "";
    /**
     * apiHost 正式地址
     */
    protected static String apiRealse = "https://www.garsatix.com/";

    /**
     * 里帕支付 ERROR 配置
     */
    protected final static Map<String, PayErrorInfoBean> errorMap = new HashMap<String, PayErrorInfoBean>() {
        {
            // NetUtils and LPPayTask read these entries by key and call getCode or getMessage on
            // the result directly.
            put("lpEmpty", new PayErrorInfoBean("2001", "data is empty"));
            put("lpNetError", new PayErrorInfoBean("0000", "Network has some problems"));
            put("lpParseError", new PayErrorInfoBean("2004", "server data error"));
        }
    };

    /**
     * getApiHost，未设置时使用测试地址
     */
    private static final String getApiHost() {
        // An empty or unset apiHost falls back to the test host, so requests made before any task
        // is built with the flag go there.
        if (!TextUtils.isEmpty(apiHost)) {
            return apiHost;
        } else {
            return apiTest;
        }
    }


    /**
     * 支付方式 API
     */
    protected static final String getPaymentMethodApi() {
        // Both hosts end in a slash, so each path is appended without one.
        return getApiHost() + "api/queryChannels.htm";
    }

    /**
     * 支付结果 API
     */
    protected static final String getPaymentResultApi() {
        return getApiHost() + "api/newQueryExcashierOrder.htm";
    }

    /**
     * 发起支付 API
     */
    protected static final String getCreatePayApi() {
        return getApiHost() + "api/sdkPaymentRequest.htm";
    }


}
