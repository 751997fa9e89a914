/*
 * Compresses a chat image named in the WorkManager input, uploads it as a multipart form, and
 * records the result against the message that has the same request id. doWork reads fileUri,
 * requestId and timestamp, builds a JPEG of at most 480x800 at quality 75 in the uploading cache
 * directory, and posts it. The server reply is routed to uploadSuccess or uploadFail. Each of
 * these updates the message row through the Room database and then posts a sticky UploadEvent,
 * using fields that doWork sets first. doWork returns success on every path, so only the database
 * row and the event carry the outcome.
 */
package net.elrotia.shop.ui.message.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.reactivex.Completable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.RxjavaRoomManager;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.common.compressor.ImageUtil;
import net.elrotia.shop.db.KiliDatabase;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.ui.message.UploadEvent;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadWorker extends Worker {

    /**
     * Set at the start of doWork and read by uploadSuccess and uploadFail, both to pick the
     * message rows to update and to tag the posted event.
     */
    private String requestId;
    private RxjavaRoomManager rxjavaRoomManager;
    private KiliDatabase kiliDatabase;

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String fileUri = inputData.getString("fileUri");
        requestId = inputData.getString("requestId");
        String timestamp = inputData.getString("timestamp");
        // Both helpers are created before any path that can reach uploadFail or uploadSuccess,
        // since those two methods dereference them.
        rxjavaRoomManager = new RxjavaRoomManager();
        kiliDatabase = KiliDatabase.getInstance(getApplicationContext());
        // When fileUri is empty or missing, nothing is compressed or uploaded, no row is updated
        // and no event is posted.
        if (!TextUtils.isEmpty(fileUri)) {
            try {
                // The output is named after the timestamp, so a timestamp of 123 gives 123.jpg in
                // the uploading cache directory.
                File compressedImage = new Compressor(getApplicationContext())
                        .setMaxWidth(480)
                        .setMaxHeight(800)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING)
                        .compressToFile(getApplicationContext(), Uri.parse(fileUri), timestamp + ".jpg");
                if (compressedImage == null || !compressedImage.exists()) {
                    uploadFail();
                    return Result.success();
                }
                String parentFile = compressedImage.getParent();
                String oldFileName = compressedImage.getName();
                String fileType = ImageUtil.getFileType(compressedImage.getAbsolutePath());
                // When a file type is detected, it is appended to the name, so 123.jpg with type X
                // becomes 123.jpg.X. The rename result is not checked here, so the exists test
                // below is what guards the new path.
                if (!TextUtils.isEmpty(fileType)) {
                    //文件重命名
                    ImageUtil.renameFile(parentFile, compressedImage.getName(), compressedImage.getName() + "." + fileType);
                    compressedImage = new File(parentFile, oldFileName + "." + fileType);
                }
                File file = compressedImage;
                if (file.exists()) {
                    String fileName = file.getName();
                    String localCreateTime = KiliUtils.getLocalDate(timestamp);
                    Map<String, String> mapParams = new HashMap<>(10);
                    mapParams.put("caller", "seller product service");
                    mapParams.put("callId", timestamp);
                    // callId carries the timestamp, and path ends with a folder named after the
                    // local date derived from that same timestamp.
                    mapParams.put("path", "kenya/chat/" + localCreateTime);
                    mapParams.put("syncTarget", "S3");
                    Map<String, File> mapFile = new HashMap<>();
                    // The file is keyed by its current name and sent under the form field
                    // resource, which is the last argument of mPost.
                    mapFile.put(fileName, file);
                    LogUtils.w("ChatActivity", "开始上传图片：requestId：" + requestId);
                    ApiManager.mPost(KiliUtils.getJavaApiUrl("/file/fileUpload/v1.0/simpleFile"), mapParams, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            uploadFail();
                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                // Success needs status 200 and a non-empty data array. Any other
                                // status, an empty array or unparsable JSON ends in uploadFail.
                                // Each array entry is expanded to a full image URL and passed on,
                                // so uploadSuccess runs once per entry.
                                if (status == 200) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; jsonArray.length() > i; i++) {
                                            String imgUrl = jsonArray.get(i).toString();
                                            uploadSuccess(KiliUtils.getJavaImageUrl(imgUrl));
                                        }
                                    } else {
                                        uploadFail();
                                    }
                                } else {
                                    uploadFail();
                                }
                            } catch (JSONException e) {
                                uploadFail();
                            }
                        }
                    }, "resource", mapFile);
                } else {
                    uploadFail();
                }
            } catch (IOException e) {
                // A compression IOException is reported in the same way as a failed upload.
                e.printStackTrace();
                uploadFail();
            }
        }
        return Result.success();
    }

    /**
     * Stores the image URL and status 102 on the message with this requestId. After those writes
     * it posts a sticky UploadEvent with flag 1 and the URL, and being sticky the event also
     * reaches subscribers that register later.
     */
    private void uploadSuccess(String imgUrl) {
        rxjavaRoomManager.addDisposable(Completable.create(subscriber -> {
            kiliDatabase.messageDao().updateImageUrlByRequestId(requestId, imgUrl);
            kiliDatabase.messageDao().updateStatusByRequestId(requestId, 102);
            subscriber.onComplete();
        }), () -> {
            UploadEvent uploadEvent = new UploadEvent(1, imgUrl, requestId);
            EventBus.getDefault().postSticky(uploadEvent);
            LogUtils.w("ChatActivity", "图片上传成功 发送post：requestId：" + requestId);
        });
    }

    /**
     * Sets status 103 on the message with this requestId and leaves its image URL unchanged. It
     * then posts a sticky UploadEvent with flag 0 and an empty URL.
     */
    private void uploadFail() {
        rxjavaRoomManager.addDisposable(Completable.create(subscriber -> {
            kiliDatabase.messageDao().updateStatusByRequestId(requestId, 103);
            subscriber.onComplete();
        }), () -> {
            UploadEvent uploadEvent = new UploadEvent(0, "", requestId);
            EventBus.getDefault().postSticky(uploadEvent);
            LogUtils.w("ChatActivity", "图片上传失败 发送post：requestId：" + requestId);
        });
    }
}
