/*
 * One parsed API reply: its code, the data JSON as text, messages, paging fields and login flag.
 * Code 444 marks an error.
 */
package net.elrotia.shop.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class ResponseResult {
    public int code;
    public boolean hasmore;
    public String datas;
    public String msg;
    public String error;
    public long count;
    //默认登录状态
    public int login = -1;
    public int page_total;
    public MetaData meta;
    public String message;

    /**
     * 尝试提前校验 JsonObject 格式
     */
    public String getSafeJsonObjectDatas() {
        // Returns "" for "[]" or for text fastjson cannot parse as an object. Null or empty datas
        // passes the check and is returned unchanged.
        if ("[]".equals(datas) || !checkDataIsJsonObject()) {
            return "";
        }
        return datas;
    }

    private boolean checkDataIsJsonObject() {
        // Empty or null counts as valid, so callers get the value back as is.
        if (TextUtils.isEmpty(datas)) {
            return true;
        }
        try {
            JSONObject.parseObject(datas);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hasError() {
        return code == 444;
    }

    @Override
    public String toString() {
        return "ResponseResult{" +
                "code=" + code +
                ", hasMore=" + hasmore +
                ", json='" + datas + '\'' +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                ", login=" + login +
                ", page_total=" + page_total +
                '}';
    }
}
