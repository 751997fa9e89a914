/*
 * Screen for sending a feedback entry: a problem report, a suggestion or a want-to-buy request,
 * with text, an optional price range and pictures. initView reads the intent extras, wires the
 * views and picks the wording by type. Pictures chosen in the picker come back in
 * onActivityResult, which shows each one as a thumbnail and calls uploadImage for it. uploadImage
 * compresses the picture inside an RxJava Observable, posts it and passes the reply to
 * UploadImageCallback, which fills imgList and uploadedUrls and resets the shared counters
 * uploadImgeNum and picsize. submitFeedBack then posts the text, category ids, prices and the
 * collected URLs in one request.
 */
package net.elrotia.shop.ui.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.NoDoubleClickListener;
import net.elrotia.widgets.imagebox.ZzImageBox;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;

//意见反馈
public class UserFeedbackBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the server URLs of uploaded images, appended by UploadImageCallback as each upload
     * response arrives, so their order need not match the thumbnails'.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * The URL each picture's upload returned, by the picture's URI as its thumbnail holds it.
     */
    final Map<String, String> uploadedUrls = new HashMap<>();
    private EditText editContent;
    private ImageView ivEditNew;
    private TextView tvSearchKey;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private String gcId1;
    private String gcId3;
    private String searchKey;
    private TextView tv_pic_des;
    private TextView tv_des;
    private String emptyContentTips;
    private ZzImageBox imageBox;
    private Compressor compressor;
    private File compressedFile;
    private int type;
    /**
     * Uploads started in the current batch. It is raised in uploadImage just before each post,
     * compared with picsize by UploadImageCallback, and set back to 0 when the batch ends or any
     * upload fails.
     */
    int uploadImgeNum = 0;
    /**
     * Pictures picked and not yet settled. onActivityResult adds each batch's size, and
     * UploadImageCallback zeroes it together with uploadImgeNum.
     */
    int picsize = 0;
    /**
     * Upper bound on pictures. The number the picker may still select is this minus the URLs
     * already in imgList.
     */
    private int maxPicnum = 4;

    /**
     * Sent as bizSource only when non-empty. It stays null if the intent lacks the extra.
     */
    private String strFeedBackSource = "";
    /**
     * Time of the last accepted submit click. It starts at 0, so the first click always passes the
     * 5-second check.
     */
    private long lastClickTime = 0L;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userfeedback_buy);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Any value other than 1, 2 or 4, including this default of 3, gets the want-to-buy
            // wording in initTitleBar.
            type = intent.getIntExtra("type", 3);
            strFeedBackSource = intent.getStringExtra("FEEDBACKSOURCE");
            gcId1 = intent.getStringExtra("GC1ID");
            gcId3 = intent.getStringExtra("GC3ID");
            searchKey = intent.getStringExtra("SEARCHKEY");
        }
        editContent = findViewById(R.id.et_comment);
        tvSearchKey = findViewById(R.id.tvSearchKey);
        etMinPrice = findViewById(R.id.etMinPrice);
        etMaxPrice = findViewById(R.id.etMaxPrice);
        ivEditNew = findViewById(R.id.ivEditNew);
        // The edit icon and the keyword text share one listener, which opens the first category
        // screen and closes this one.
        ivEditNew.setOnClickListener(new EditNewTagClickListenr());
        tvSearchKey.setOnClickListener(new EditNewTagClickListenr());
        tvSearchKey.setText(searchKey);
        tv_des = findViewById(R.id.tv_des);
        tv_pic_des = findViewById(R.id.tv_pic_des);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                long curClickTime = System.currentTimeMillis();
                // 提交按钮限制5秒内无法重复点击
                if (curClickTime - lastClickTime > 5000) {
                    lastClickTime = curClickTime;
                    submitFeedBack();
                }

            }
        });
        imageBox = (ZzImageBox) findViewById(R.id.zz_image_box);
        imageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String str) {
                // Glide loads each thumbnail from the string the image box holds for it.
                Glide.with(UserFeedbackBuyActivity.this).load(str).into(imageView);
            }
        });
        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {

            @Override
            public void onAddClick() {
                //还可以选择的图片数量
                int maxCount = maxPicnum - imgList.size();

                //如果图片数为max
                if (imgList.size() > 3) {
                    ToastUtil.toast("4 images maximum.");
                    return;
                }

                // Storage and camera permissions are requested at runtime. Only when they are
                // granted does the picker open, and its result returns to onActivityResult under
                // REQUEST_CODE_CHOOSE.
                AndPermission.with(UserFeedbackBuyActivity.this)
                        .runtime()
                        .permission(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .onGranted(grantPermissions -> {
                            KiliUtils.createCacheDir();
                            Matisse.from(UserFeedbackBuyActivity.this)
                                    .choose(MimeType.ofImage(), true)
                                    .countable(true)              // 显示选择的图片数量
                                    .maxSelectable(maxCount)      // 图片选择的最多数量
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "net.elrotia.shop.provider"))
                                    .forResult(REQUEST_CODE_CHOOSE);
                        })
                        .onDenied(deniedPermissions -> ToastUtil.toast("We can't access to your album, kindly assign us the permission at your settings."))
                        .start();
            }

            @Override
            public void onImageClick(int i, String s, String s1, int i1, ImageView imageView) {

            }

            @Override
            public void onDeleteClick(int i, String s, String s1, int i1) {
                imageBox.removeImage(i);
                // Removes the URL this picture's upload returned; one whose upload failed has none.
                imgList.remove(uploadedUrls.remove(s));
            }
        });
        initTitleBar();
    }

    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon only closes the screen, and it also reports the click to Sensors
                // Data analytics.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Types 2 and 4 show the same suggestion wording, and every other type gets the
        // want-to-buy wording.
        if (type == 1) {
            tv_des.setText("Kindly report the problem you find when you are using Elrotia:");
            tv_pic_des.setText("Screenshot the place where the problem happened and upload the images (Optional):");
            editContent.setHint("Describe the problem as detailed as possible here.");
            emptyContentTips = "Please fill in details of problem.";
            title.setText("Report a problem");
        } else if (type == 2) {
            title.setText("I have a suggestion");
            tv_des.setText("We appreciate any suggestions you submit for improving Elrotia app user experience:");
            tv_pic_des.setText("Screenshot the place where your suggestion could apply and upload the images (Optional):");
            editContent.setHint("Describe your suggestion as detailed as possible here.");
            emptyContentTips = "Please fill in your suggestion.";
        } else if (type == 4) {
            title.setText("I have a suggestion");
            tv_des.setText("We appreciate any suggestions you submit for improving Elrotia app user experience:");
            tv_pic_des.setText("Screenshot the place where your suggestion could apply and upload the images (Optional):");
            editContent.setHint("Describe your suggestion as detailed as possible here.");
            emptyContentTips = "Please fill in your suggestion.";
        } else {
            tv_des.setText("Let Elrotia know the product you want to buy it but you can't find it on Elrotia app now:");
            tv_pic_des.setText("Upload the product images (Optional):");
            title.setText("I want to buy");
            tv_pic_des.setText("Upload the photos of exact or similar product [optional].");
            editContent.setHint("Describe the product you want to buy as detailed as possible here.");
            emptyContentTips = "Please fill in product description.";
        }

    }


    /**
     * 提交反馈
     */
    private void submitFeedBack() {
        String content = editContent.getText().toString();
        // An empty text shows the type-specific tip set in initTitleBar. A non-empty text under 50
        // characters, for example 49, is rejected with the length message.
        if (KiliUtils.isEmpty(content)) {
            ToastUtil.toast(emptyContentTips);
            return;
        } else if (content.length() < 50) {
            ToastUtil.toast("At least 50 characters");
            return;
        }
        Map<String, String> param = new HashMap<>(10);
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        param.put("type", "" + type);
        param.put("content", editContent.getText().toString());
        param.put("terminal_type", "1");
        // cid_1 is always put, even when the GC1ID extra was missing and gcId1 is null.
        param.put("cid_1", gcId1);
        // A level-3 category id takes precedence, so the search keyword is sent only when there is
        // no cid_3.
        if (!TextUtils.isEmpty(gcId3)) {
            param.put("cid_3", gcId3);
        } else if (!TextUtils.isEmpty(searchKey)) {
            param.put("keyword", searchKey);
        }
        // Each price is sent only when its field holds text. The value is passed as typed, with no
        // numeric check here.
        if (etMinPrice != null && etMinPrice.getText() != null && !TextUtils.isEmpty(etMinPrice.getText().toString())) {
            param.put("price_min", etMinPrice.getText().toString());
        }

        if (etMaxPrice != null && etMaxPrice.getText() != null && !TextUtils.isEmpty(etMaxPrice.getText().toString())) {
            param.put("price_max", etMaxPrice.getText().toString());
        }

        if (!TextUtils.isEmpty(strFeedBackSource)) {
            param.put("bizSource", strFeedBackSource);
        }

        if (imgList.size() != 0) {
            // URLs are joined with a trailing comma. For example, ["a", "b"] becomes "a,b,".
            StringBuffer bufferImg = new StringBuffer();
            for (String s : imgList) {
                bufferImg.append(s);
                bufferImg.append(",");
            }
            param.put("img", bufferImg.toString() + "");
        }
        // This limit check runs after img is built but before the dialog and the post, so more
        // than four URLs sends nothing.
        if (imgList.size() > 4) {
            ToastUtil.toast("4 images maximum.");
            return;
        }

        // The dialog opened here is closed in both callbacks below, on error and on any response.
        weixinDialogInit();
        ApiManager.mPost(
                KiliUtils.getNewApiUrl("/buyer/v1/siteCode/feedback/create"),
                param,
                new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                        ToastUtil.toast("Network error, please try again.");
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        cancelWeiXinDialog();
                        // Only code 200 counts as success and opens the success screen with the
                        // same category ids and keyword. Any other code shows the server's error
                        // text.
                        if (result.code == 200) {
                            PageControl.toFeedbackSuccessActivity(UserFeedbackBuyActivity.this, gcId1, gcId3, searchKey);
                        } else {
                            ToastUtil.toast(result.error);
                        }
                    }
                });
    }

    /**
     * Scales the picture to fit within 480 by 800, writes it as JPEG at quality 75 into the upload
     * cache folder under a name taken from the current milliseconds, and returns null if anything
     * throws.
     */
    private File compressImg(Uri uri) {
        try {
            Compressor compressor = new Compressor(this)
                    .setMaxWidth(480)
                    .setMaxHeight(800)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING);
            return compressor.compressToFile(this, uri, System.currentTimeMillis() + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * goodsId is passed on to UploadImageCallback, which only logs it. path is the key under which
     * the returned URL is stored in uploadedUrls.
     */
    private void uploadImage(final String goodsId, final Uri path) {
        RxjavaRoomManager rxjavaManager = new RxjavaRoomManager();
        Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File compressedImgFile = compressImg(path);
                // A failed compression starts no upload and emits an error instead, which ends
                // the upload as a failed one does.
                if (compressedImgFile != null)
                    e.onNext(compressedImgFile);
                else
                    e.onError(new Exception("Image compression failed"));
            }

        });

        Consumer<File> consumer = new Consumer<File>() {
            @Override
            public void accept(File file) {
                Map<String, String> map = new HashMap<>(10);
                map.put("key", MyShopApplication.getInstance().getLoginKey());
                // Raised before the post, not when it finishes, so UploadImageCallback compares
                // started uploads with picsize.
                uploadImgeNum++;
                // The compressed file is sent as the multipart part "fileupload", with the login
                // key as a form parameter.
                OkHttpUtils.post().addFile("fileupload", file.getName(), file)
                        .url(Constant.URL_UPLOAD_FEEDBACK_IMAGE)
                        .params(map)
                        .headers(null)
                        .build()
                        .execute(new UploadImageCallback(UserFeedbackBuyActivity.this,
                                goodsId, path));
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Ends as a failed upload does: no URL, the dialog closes and the counters reset.
                new UploadImageCallback(UserFeedbackBuyActivity.this, goodsId, path).onError(null, new Exception(throwable));
            }
        };
        // Subscribing here starts compression. Success goes to consumer, and failure goes to
        // errorConsumer.
        rxjavaManager.addDisposable(observable, consumer, errorConsumer);
    }


    /**
     * Links the picker launched in onAddClick to the handling in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result for another request code, is ignored apart from the
        // super call.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected.isEmpty()) return; // the picker left by its arrow with nothing ticked
            // Adding instead of assigning means a batch picked while another is still uploading
            // raises the total both batches must reach.
            picsize += mSelected.size();

            // One dialog covers the whole batch, and UploadImageCallback closes it.
            weixinDialogInit("uploading image");
            for (Uri path : mSelected) {
                // The thumbnail shows the local URI immediately, before its upload finishes, and
                // is placed at the end of the box.
                imageBox.addImageOnlineWithRealPathAndType(path, "tag" + path, imageBox.getCount());
                // Every upload from the picker passes an empty goodsId.
                uploadImage("", path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to Sensors Data analytics. Nothing else happens here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Leaving for the first category screen finishes this one, so the typed text and uploaded
     * pictures are not kept.
     */
    class EditNewTagClickListenr implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            PageControl.toFeedbackCategory1Activity(UserFeedbackBuyActivity.this);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
