/*
 * Converts each HTTP response body into a ResponseResult by reading known JSON keys, and forces
 * the login screen when the server reports a not-logged-in 444 error. Missing keys take the
 * org.json optX defaults: 0, false or an empty string. If the body is not valid JSON, the catch
 * block returns code 444 with a fixed busy message instead of throwing. The code and top-level
 * error are also passed to AuthManager.verifyAuthResult for its own handling.
 */
package net.elrotia.shop.http;

import com.google.gson.Gson;

import java.io.IOException;

import net.elrotia.core.okhttp.callback.Callback;
import net.elrotia.core.okhttp.request.CountingRequestBody;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.mine.LoginNewActivity;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class CommonCallback extends Callback<ResponseResult> {

    @Override
    public ResponseResult parseNetworkResponse(Response response) throws IOException {

        ResponseResult responseResult = new ResponseResult();
        // string() consumes the body, so the text is read once here and reused below.
        String result = response.body().string();
        try {
            FormBody formBody = (FormBody) ((CountingRequestBody) response.request().body()).delegate;
            String params = "";
            for (int i = 0; i < formBody.size(); i++) {
                params += ("&" + formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            int loginState = jsonObject.optInt("login");
            int pageTotal = jsonObject.optInt("page_total");
            // datas is preferred, and data is the fallback when datas is missing or empty. For
            // example, {"data":{"a":1}} gives datas {"a":1}.
            String datas = jsonObject.optString("datas");
            if (KiliUtils.isEmpty(datas)) {
                datas = jsonObject.optString("data");
            }
            // optString turns a JSON null into the text "null". Both that and an empty array "[]"
            // become a Java null, meaning no data.
            if ("[]".equals(datas)) {
                datas = null;
            } else if ("null".equals(datas)) {
                datas = null;
            }
            String msg = jsonObject.optString("msg");
            boolean hasmore = jsonObject.optBoolean("hasmore");
            String errorMessage = "", errorMessageData = "";
            try {
                errorMessageData = jsonObject.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String errorMsg = jsonObject.optString("error");
            responseResult.code = code;
            responseResult.msg = msg;
            responseResult.hasmore = hasmore;
            responseResult.datas = datas;
            responseResult.login = loginState;
            responseResult.page_total = pageTotal;
            responseResult.message = errorMessageData;
            //分页对象的处理
            try {
                // A meta object that Gson cannot parse leaves meta null without disturbing the
                // fields already set.
                if (jsonObject.has("meta")) {
                    responseResult.meta = new Gson().fromJson(jsonObject.optString("meta"), MetaData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!KiliUtils.isEmpty(datas)) {
                if (datas != null && datas.startsWith("{")) {
                    JSONObject dataJSON = new JSONObject(datas);
                    errorMessage = dataJSON.optString("error");
                    // When datas is an object and code is 444, the nested error is copied into the
                    // result.
                    if (code == 444) {
                        responseResult.error = errorMessage;
                    }
                }
            }
            // A top-level error overrides the nested one. For example,
            // {"code":444,"error":"x","data":{"error":"y"}} gives error "x".
            if (!KiliUtils.isEmpty(errorMsg)) {
                responseResult.error = errorMsg;
            }
            AuthManager.verifyAuthResult(code, errorMsg);
            // A missing login key reads as 0 through optInt, so it also qualifies. The screen
            // opens only for 0, code 444, and an error containing "Please Login".
            if (responseResult.login == 0 && responseResult.code == 444 && responseResult.error != null && responseResult.error.contains("Please Login")) {
                KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class, new IntentParam("isForceLogin", "isForceLogin"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The code matches hasError in ResponseResult, so callers handle an unparseable body
            // as an ordinary error.
            responseResult.code = 444;
            responseResult.error = "Server is busy now, please try again later.";
        }
        return responseResult;
    }
}
