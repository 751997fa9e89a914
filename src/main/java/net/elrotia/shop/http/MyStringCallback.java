/*
 * Returns the raw response body as a String and logs it. A read failure is printed, and an empty
 * string is returned instead of throwing.
 */
package net.elrotia.shop.http;

import java.io.IOException;

import net.elrotia.core.okhttp.callback.Callback;
import net.elrotia.shop.common.LogUtils;

import okhttp3.Response;

public abstract class MyStringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {

        String responseResult = "";
        try {
            responseResult = response.body().string();
            LogUtils.e("result = " + responseResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseResult;
    }
}
