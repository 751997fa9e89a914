/*
 * Sends one form-encoded HTTP POST and turns the reply into a callback. Both public senders encode
 * a JsonObject as a query string. sendRealPost writes that string, reads the reply, and hands it
 * to checkResponse, which chooses between successCall and failedCall. The response type T is
 * chosen by comparing the URL saved in requestUrl with the three RQConfig API URLs, so an instance
 * serves one request at a time. Callbacks run on whatever thread called the sender.
 */
package com.garsatix.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.garsatix.client.beans.LPCreatePayBean;
import com.garsatix.client.beans.LPCreatePayItemBean;
import com.garsatix.client.beans.LPPayMethodsBean;
import com.garsatix.client.beans.LPResultBean;
import com.garsatix.client.beans.LPResultIteamBean;
import com.garsatix.client.beans.PayErrorInfoBean;
import com.garsatix.client.callback.LPCallback;
import com.garsatix.client.utils.LPLogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

class NetUtils<T> {

    /**
     * Set by sendRealPost before connecting and read by parseResult; it is the only link between a
     * request and its response type.
     */
    private String requestUrl = "";

    /**
     * 发送 post 请求 获取请求返回的 结果信息
     *
     * @param url            ：请求地址
     */
    public void sendPostAgent(String url, JsonObject requestParams, LPCallback<T> lpCallback) throws Exception {
        // Encoding and connection exceptions propagate to the caller, which reports them itself.
        String params = encodeParams(requestParams);
        sendRealPost(url, params, lpCallback);
    }

    private void sendRealPost( String url, String params, LPCallback<T> lpCallback ) throws Exception {
        //将url 作为区分不同借口的条件；

        requestUrl = url;
        URL realUrl = new URL(url);
        // 打开和URL之间的连接
        HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
        // Both timeouts are 20 seconds, given in milliseconds. Exceeding either throws to the
        // caller once the finally block has disconnected.
        conn.setReadTimeout(1000 * 20);
        conn.setConnectTimeout(1000 * 20);
        conn.setRequestMethod("POST");
        // 发送POST请求必须设置如下两行
        conn.setDoInput(true);
        conn.setDoOutput(true);
        try {
        OutputStream outStream = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
        writer.write(params);
        writer.flush();
        writer.close();// 关闭
        outStream.close();// 关闭
        //得到响应的状态吗，如果响应的状态吗是200，则请求成功，得到数据【conn.getInputStream()】通过输入流获取浏览器响应的信息
        int responseCode = conn.getResponseCode();
        // Any other status becomes a failure whose code is the HTTP status as text; for example,
        // 500 gives code "500" with the lpNetError message.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = conn.getInputStream();
            //BufferReader加快数据读取;通过InputStreamReader(inputStream)将字节流转化为字符流
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line ;
            StringBuffer result = new StringBuffer("");
            // 只读取第一行
            if ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();// 关闭流
            //检测返回的结果是否 成功
            checkResponse(result.toString(), lpCallback);
        } else {
            callError(lpCallback, responseCode + "", RQConfig.errorMap.get("lpNetError").getMessage());
        }
        } finally {
            // Runs whether the exchange completed or threw.
            conn.disconnect();
        }
    }

    /**
     * 发送 post 请求 获取请求返回的 结果信息
     *
     * @param url            ：请求地址
     */
    public void sendPost(String url, String requestParams, LPCallback<T> lpCallback) throws Exception {
        // Invalid JSON or a top level that is not an object throws here, before any connection is
        // opened.
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonObject jsonObject = parser.parse(requestParams).getAsJsonObject();
        String params = encodeParams(jsonObject);
        sendRealPost(url, params, lpCallback);
    }

    /**
     * An empty body gives lpEmpty. A JSON code of 200 parses the body into T and succeeds. For
     * LPResultBean and LPCreatePayBean, an absent data item gives lpEmpty, and a non-empty
     * subErrCode fails with subErrCode and subErrParam. Any other code fails with that code and
     * the message field.
     */
    private void checkResponse( String requestResult, LPCallback<T> lpCallback ) {

        if (TextUtils.isEmpty(requestResult)) {
            callError(lpCallback, RQConfig.errorMap.get("lpEmpty").getCode() + "", RQConfig.errorMap.get("lpEmpty").getMessage());
            return;
        }
        // Set just before successCall, so an exception thrown by the callback itself is not
        // reported afterwards as a second, failing result.
        boolean delivered = false;
        try {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonObject jsonObject = parser.parse(requestResult).getAsJsonObject();
            // A missing or non-numeric code field throws and is reported below as lpParseError.
            int code = jsonObject.get("code").getAsInt();
            if (200 == code) {
                if (lpCallback != null) {
                    // parseResult returns null for an unmatched URL. Null is not an instance of
                    // either bean, so the last branch then calls successCall(null).
                    T result = parseResult(requestResult);

                    if (result instanceof LPResultBean) {
                        LPResultBean netReqBean = (LPResultBean) result;
                        if (netReqBean == null) {
                            callError(lpCallback, RQConfig.errorMap.get("lpEmpty").getCode() + "", RQConfig.errorMap.get("lpEmpty").getMessage());
                            return;
                        }

                        LPResultIteamBean data = netReqBean.getData();
                        if (data == null) {
                            callError(lpCallback, RQConfig.errorMap.get("lpEmpty").getCode() + "", RQConfig.errorMap.get("lpEmpty").getMessage());
                            return;
                        }
                        if (!TextUtils.isEmpty(data.subErrCode)) {
                            PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(data.subErrCode, data.subErrParam);
                            lpCallback.failedCall(errorInfoBean);
                        } else {
                            delivered = true;
                            lpCallback.successCall(result);
                        }
                    } else if (result instanceof LPCreatePayBean) {
                        LPCreatePayBean netReqBean = (LPCreatePayBean) result;
                        if (netReqBean == null) {
                            callError(lpCallback, RQConfig.errorMap.get("lpEmpty").getCode() + "", RQConfig.errorMap.get("lpEmpty").getMessage());
                            return;
                        }

                        LPCreatePayItemBean data = netReqBean.getData();
                        if (data == null) {
                            callError(lpCallback, RQConfig.errorMap.get("lpEmpty").getCode() + "", RQConfig.errorMap.get("lpEmpty").getMessage());
                            return;
                        }
                        if (!TextUtils.isEmpty(data.subErrCode)) {
                            PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(data.subErrCode, data.subErrParam);
                            lpCallback.failedCall(errorInfoBean);
                        } else {
                            delivered = true;
                            lpCallback.successCall(result);
                        }
                    } else {
                        delivered = true;
                        lpCallback.successCall(result);
                    }
                }
            } else {
                // For example, {"code":401,"message":"denied"} fails with code "401" and message
                // denied.
                String errMsg = jsonObject.get("message").getAsString();
                PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(code + "", errMsg);
                lpCallback.failedCall(errorInfoBean);
            }
        } catch (Exception e) {
            // Also catches Gson and parseResult failures; the raw body is logged before the error
            // is passed on.
            if (lpCallback != null && !delivered) {
                LPLogUtils.print(requestResult);
                PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(RQConfig.errorMap.get("lpParseError").getCode(), e.getMessage().toString());
                lpCallback.failedCall(errorInfoBean);
            }
        }
    }

    private void callError( LPCallback<T> lpCallback, String code, String message ) {
        if (lpCallback != null) {
            PayErrorInfoBean errorInfoBean = new PayErrorInfoBean(code, message);
            lpCallback.failedCall(errorInfoBean);
        }
    }

    /**
     * Compares URLs ignoring case against values rebuilt from the current apiHost, so changing the
     * host between sending and parsing leaves rType null.
     */
    private T parseResult( String requestResult ) {
        T result = null;
        Gson gson = new Gson();
        Type rType = null;
        if (RQConfig.getPaymentMethodApi().equalsIgnoreCase(requestUrl)) {//支付方式  查询
            rType = new TypeToken<LPPayMethodsBean>() {
            }.getType();
        } else if (RQConfig.getPaymentResultApi().equalsIgnoreCase(requestUrl)) {//支付结果  查询
            rType = new TypeToken<LPResultBean>() {
            }.getType();
        } else if (RQConfig.getCreatePayApi().equalsIgnoreCase(requestUrl)) {//支付请求
            rType = new TypeToken<LPCreatePayBean>() {
            }.getType();
        }
        if (rType == null) {
            return null;
        }
        result = gson.fromJson(requestResult, rType);
        return result;
    }

    /**
     * hasParam stays true until the first pair is written, so & appears only between pairs.
     * Example: {merchantId:"M1", amount:100, remark:"", goods:{name:"A b"}} gives
     * merchantId=M1&amount=100&goods%5B0%5D.name=A+b, with the empty remark skipped.
     */
    private String encodeParams( JsonObject requestParams ) throws Exception {
        StringBuilder query = new StringBuilder();
        boolean hasParam = true;
        for (Map.Entry<String, JsonElement> entry : requestParams.entrySet()) {
            // goods holds a nested object, and getAsString on an object throws, so goods is
            // flattened separately.
            if (entry.getKey().toString().equalsIgnoreCase("goods") && entry.getValue() != null) {
                String key = encodeGoodsParams(entry.getValue());
                if (hasParam) {
                    hasParam = false;
                } else {
                    query.append("&");
                }
                query.append(key);
            } else {
                if (entry.getValue() != null) {
                    // Primitive values become text, so int 100 becomes 100; empty strings are left
                    // out.
                    if (!TextUtils.isEmpty(entry.getValue().getAsString())) {
                        if (hasParam) {
                            hasParam = false;
                        } else {
                            query.append("&");
                        }
                        query.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(entry.getValue().getAsString().toString(), "UTF-8"));
                    }
                }
            }
        }
        return query.toString();
    }

    /**
     * Writes each non-empty goods entry under the fixed index 0, as a single goods item. An
     * exception, such as a nested value that is not primitive, ends the loop, and the pairs built
     * so far are returned.
     */
    private String encodeGoodsParams( JsonElement braces ) {
        boolean hasParam = true;
        JsonObject objGoods = braces.getAsJsonObject();
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, JsonElement> entry : objGoods.entrySet()) {
                if (entry.getValue() != null) {
                    if (!TextUtils.isEmpty(entry.getValue().getAsString())) {
                        if (hasParam) {
                            hasParam = false;
                        } else {
                            query.append("&");
                        }
                        query.append(URLEncoder.encode("goods[" + 0 + "]" + "." + entry.getKey(), "UTF-8"));
                        query.append("=");
                        query.append(URLEncoder.encode(entry.getValue().getAsString().toString(), "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query.toString();
    }

}
