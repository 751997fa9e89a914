/*
 * Handles the result of one feedback-image upload by writing straight into the
 * UserFeedbackBuyActivity fields it was given. On success it stores the returned URL in the
 * activity's list and in its map keyed by the picture's URI. When the activity's started-upload
 * count equals its picked-picture count, it closes the progress dialog and zeroes both counters. A
 * failure also closes the dialog and zeroes both counters, but stores no URL.
 */
package net.elrotia.shop.ui.feedback;

import android.net.Uri;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageCallback extends CommonCallback {
    final UserFeedbackBuyActivity activity;
    final String goodsId;
    final Uri path;

    UploadImageCallback(UserFeedbackBuyActivity activity, String goodsId, Uri path) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.path = path;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed upload adds no URL, closes the dialog and resets the counters.
        e.printStackTrace();
        activity.cancelWeiXinDialog();
        activity.picsize = 0;
        activity.uploadImgeNum = 0;
        ToastUtil.toast("Image upload failed");
    }

    @Override
    public void onResponse(ResponseResult response) {
        LogUtils.e("" + response.datas);
        String imgUrl = null;
        JSONObject datas = null;
        try {
            datas = new JSONObject(response.datas);
            // optString gives an empty string when "fullpic" is absent. If response.datas does not
            // parse as JSON, imgUrl stays null, and null is what gets stored below.
            imgUrl = datas.optString("fullpic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e("up ok url==" + imgUrl);
        activity.imgList.add(imgUrl);
        activity.uploadedUrls.put(path.toString(), imgUrl);
        // uploadImgeNum is raised as each upload starts. With two pictures whose uploads have both
        // started, the first response to arrive finds 2 == 2 and ends the batch.
        if (activity.uploadImgeNum == activity.picsize) {
            activity.cancelWeiXinDialog();
            activity.picsize = 0;
            activity.uploadImgeNum = 0;
        }

        LogUtils.e(goodsId + "=====" + imgUrl);
    }

}
