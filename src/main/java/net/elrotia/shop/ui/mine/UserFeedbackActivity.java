/*
 * Collects a feedback text and up to four screenshots, uploads each picked image as soon as it is
 * chosen, and posts the text with the returned image URLs when the user submits. initView reads
 * the feedback type and source from the intent and wires the image box, whose add button asks for
 * storage and camera permissions and opens the picker. onActivityResult adds each picked image as
 * a preview, records it in previewUris and calls uploadImage, which compresses the file, posts it
 * and stores the returned URL in imgList and uploadedUrls. The counters picsize and uploadImgeNum
 * decide when the upload dialog closes, and submitFeedBack joins imgList into one request
 * parameter.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import net.elrotia.shop.common.LogUtils;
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
import net.elrotia.shop.view.text.ClickSpan;
import net.elrotia.widgets.imagebox.ZzImageBox;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;

import org.json.JSONObject;

public class UserFeedbackActivity extends BaseActivity implements View.OnClickListener {
    
    private EditText editContent;
    
    /**
     * Feedback category from the intent's "type" extra, defaulting to 1
     * (UserFeedbackHomeActivity.FEEDBACK_PROBLEM); it picks the texts in initTitleBar and is sent
     * as the "type" parameter.
     */
    private int type;
    
    /**
     * Request code passed to the picker's forResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;
    
    private File compressedFile;
    
    private Compressor compressor;
    /**
     * URLs of finished uploads in the order their responses arrived, which can differ from preview
     * order; this is why deletion looks URLs up through uploadedUrls rather than by position.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Picked image of each preview, in preview order, and the URL its upload returned.
     */
    private final List<Uri> previewUris = new ArrayList<>();
    /**
     * Keyed by the picked Uri so a deleted preview can find its own URL in imgList no matter which
     * upload finished first.
     */
    private final Map<Uri, String> uploadedUrls = new HashMap<>();
    
    private TextView tv_des;
    
    private TextView tv_pic_des;
    
    private ZzImageBox imageBox;
    
    /**
     * Toast text for an empty submit; initTitleBar sets it per feedback type, so it depends on
     * initTitleBar having run.
     */
    private String emptyContentTips;
    /**
     * picsize counts images picked in the current batches, and uploadImgeNum counts uploads
     * finished, failed ones included. The upload dialog closes when the two are equal.
     */
    int picsize = 0;
    int uploadImgeNum = 0;
    
    /**
     * Total image slots; onAddClick subtracts the previews already shown to get the picker's
     * limit.
     */
    private int maxPicnum = 4;
    
    /**
     * 提交反馈
     */
    private void submitFeedBack() {
        // An empty text stops the submit before any request; images already uploaded stay in
        // imgList.
        if (KiliUtils.isEmpty(editContent.getText().toString())) {
            ToastUtil.toast(emptyContentTips);
            return;
        }
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("type", "" + type);
        params.put("content", editContent.getText().toString());
        params.put("terminal_type", "1");
        // The source is added only when non-empty; TextUtils.isEmpty also covers the null that
        // getStringExtra returns when the intent has no "FEEDBACKSOURCE" extra.
        if(!TextUtils.isEmpty(strFeedBackSource))
            params.put("bizSource", strFeedBackSource);
        if (imgList.size() != 0) {
            // Joins every URL with a trailing comma, so two uploads give "u1,u2," as the img
            // value.
            StringBuffer buffer = new StringBuffer();
            for (String url : imgList) {
                buffer.append(url);
                buffer.append(",");
            }
            params.put("img", buffer.toString() + "");
            // The four-image limit is checked after joining but before the request, so with five
            // URLs nothing is posted.
            if (imgList.size() > 4) {
                ToastUtil.toast("4 images maximum.");
                return;
            }
        }
    
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/feedback/create"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                ToastUtil.toast("Network error, feedback not sent. Please try again.");
            }
        
            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // Only code 200 counts as success and opens UserFeedbackResultActivity; any other
                // code shows the server's error text.
                if (result.code == 200) {
                    KiliUtils.startAct(UserFeedbackActivity.this, UserFeedbackResultActivity.class);
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }
    
    @Override
    protected void initView() {
        setContentView(R.layout.activity_userfeedback);
        // A missing "type" extra falls back to 1, the problem-report texts.
        type = getIntent().getIntExtra("type", 1);
        strFeedBackSource = getIntent().getStringExtra("FEEDBACKSOURCE");
        editContent = findViewById(R.id.et_comment);
        tv_des = findViewById(R.id.tv_des);
        tv_pic_des = findViewById(R.id.tv_pic_des);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submitFeedBack();
            }
        });
        imageBox = findViewById(R.id.zz_image_box);
        // Previews are loaded through Glide with whatever string the box passes as the URL.
        imageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Glide.with(UserFeedbackActivity.this).load(url).into(imageView);
            }
        });
        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            // Taps on a preview do nothing; only delete and add have behavior.
            @Override
            public void onImageClick(final int clickedPosition, final String url, final String path, final int type, ImageView imageView) {
            
            }
        
            @Override
            public void onDeleteClick(final int position, final String url, final String path, int type) {
                // The box entry is removed first, and the removals below use the same position in
                // previewUris.
                imageBox.removeImage(position);
                // Size check keeps this from throwing when the deleted position has no tracked
                // preview. A preview whose upload gave no URL removes nothing from imgList.
                if (previewUris.size() > position) {
                    imgList.remove(uploadedUrls.remove(previewUris.remove(position)));
                }
            }
        
            @Override
            public void onAddClick() {
                // Remaining slots. With one image shown, the picker may return up to three
                // more.
                int maxChices = maxPicnum - previewUris.size();
                // More than three previews means all four slots are used, so the picker is not
                // opened.
                if (previewUris.size() > 3) {
                    ToastUtil.toast("4 images maximum.");
                    return;
                } else {
                    // The picker opens only after storage and camera permissions are granted; a
                    // denial does nothing.
                    AndPermission.with(UserFeedbackActivity.this).runtime()
                            .permission("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                            .onGranted(permissions -> {
                                // The cache directory is created before the picker opens; the
                                // picker allows camera capture and counted multi-selection up to
                                // maxChices.
                                KiliUtils.createCacheDir();
                                Matisse.from(UserFeedbackActivity.this).choose(MimeType.ofImage(), true).countable(true).maxSelectable(maxChices).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).capture(true).captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider")).forResult(REQUEST_CODE_CHOOSE);
                            })
                            .onDenied(permissions -> {
                            })
                            .start();
                }
            }
        });
    
        initTitleBar();
    }
    
    /**
     * Builds the suggestion description with "contact us" clickable: the span runs from the
     * phrase's index to its end, and tapping it opens customer service. Taps only reach the span
     * because initTitleBar sets LinkMovementMethod on the TextView.
     */
    private SpannableString getContactUsText() {
        String tips = "For order refund/ aftersale issue, kindly contact us for quick solution from here.";
        String clickName = "contact us";
        int start = tips.indexOf(clickName);
        int end = start + clickName.length();
        SpannableString spannableString = new SpannableString(tips);
        ClickSpan clickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                PageControl.toCustomerService(UserFeedbackActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    private void initTitleBar() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFeedbackActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        // Types 1, 2 and 4 get their own texts; any other value, including 3 (FEEDBACK_BUY and
        // FEEDBACK_WANT_BUY), takes the product-wish texts in default.
        switch (type) {
            case UserFeedbackHomeActivity.FEEDBACK_PROBLEM:
                tv_des.setText("Kindly report the problem you find when you are using Elrotia:");
                tv_pic_des.setText("Screenshot the place where the problem happened and upload the images (Optional):");
                editContent.setHint("Describe the problem as detailed as possible here.");
                emptyContentTips = "Please fill in details of problem.";
                tv_title.setText("Report a problem");
                break;
            
            case UserFeedbackHomeActivity.FEEDBACK_SUGGESTION:
                tv_title.setText("I have a suggestion");
                tv_des.setText(getContactUsText());
                // Without LinkMovementMethod, taps would not reach the ClickSpan in the text.
                tv_des.setMovementMethod(LinkMovementMethod.getInstance());
                tv_pic_des.setText("Screenshot the place where your suggestion could apply and upload the images (Optional):");
                editContent.setHint("Kindly elaborate your suggestions for APP features that facilitates your user experience with Elrotia.");
                emptyContentTips = "Please fill in your suggestion.";
                break;
            
            case UserFeedbackHomeActivity.FEEDBACK_GROUPBUY:
                tv_title.setText("I have a suggestion");
                tv_des.setText("We appreciate any suggestions you submit for improving Elrotia app user experience:");
                tv_pic_des.setText("Screenshot the place where your suggestion could apply and upload the images (Optional):");
                editContent.setHint("Describe your suggestion as detailed as possible here.");
                emptyContentTips = "Please fill in your suggestion.";
                break;
            
            default:
                tv_des.setText("Let Elrotia know the product you want to buy it but you can't find it on Elrotia app now:");
                tv_pic_des.setText("Upload the product images (Optional):");
                tv_title.setText("I want to buy");
                editContent.setHint("Describe the product you want to buy as detailed as possible here.");
                emptyContentTips = "Please fill in product description.";
                break;
        }
    }
    
    /**
     * Scales the image to fit 480 by 800 at JPEG quality 75 into the upload cache directory,
     * naming it after the current time in milliseconds; any exception is printed and null is
     * returned.
     */
    private File compressImg(Uri imageUri) {
        File mCompressedFile = null;
        try {
            mCompressedFile = new Compressor(this).setMaxWidth(480).setMaxHeight(800).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING).compressToFile(this, imageUri, System.currentTimeMillis() + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCompressedFile;
    }
    
    /**
     * Counts one finished upload, failed ones included. The dialog closes once every picked image
     * has finished, and both counters then reset for the next pick.
     */
    private void onUploadFinished() {
        uploadImgeNum++;
        // Example: picking two images and then one more before the first two finish makes picsize
        // 3, so the dialog stays until the third upload ends.
        if (uploadImgeNum == picsize) {
            cancelWeiXinDialog();
            picsize = 0;
            uploadImgeNum = 0;
        }
    }
    
    /**
     * imgUrl is only written to the log; uri ties the returned URL back to its preview in
     * uploadedUrls.
     */
    private void uploadImage(String imgUrl, Uri uri) {
        RxjavaRoomManager manager = new RxjavaRoomManager();
        manager.addDisposable(Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File file = compressImg(uri);
                // If compression failed, an error is emitted instead, which counts the image as
                // finished.
                if (file != null) {
                    e.onNext(file);
                } else {
                    e.onError(new Exception("Image compression failed"));
                }
            }
        }), new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                // Each upload sends the login key with the compressed file as the "fileupload"
                // part.
                Map<String, String> params = new HashMap<>(10);
                params.put("key", MyShopApplication.getInstance().getLoginKey());
                OkHttpUtils.post()//
                        .addFile("fileupload", file.getName(), file)//
                        .url(Constant.URL_UPLOAD_FEEDBACK_IMAGE)//
                        .params(params)//
                        .headers(null)//
                        .build()//
                        .execute(new CommonCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                e.printStackTrace();
                                ToastUtil.toast("Image upload failed.");
                                onUploadFinished();
                            }
                        
                            @Override
                            public void onResponse(ResponseResult result) {
                                LogUtils.e(result.datas + "");
                                // url stays null if result.datas is not valid JSON, and optString
                                // gives an empty string when "fullpic" is absent; both cases take
                                // the failure branch below.
                                String url = null;
                                try {
                                    JSONObject jsonObjectdata = new JSONObject(result.datas);
                                    url = jsonObjectdata.optString("fullpic");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.e("up ok url==" + url);
                                if (!TextUtils.isEmpty(url)) {
                                    imgList.add(url);
                                    uploadedUrls.put(uri, url);
                                } else {
                                    ToastUtil.toast("Image upload failed.");
                                }
                                // Called on success and failure alike so the finished count still
                                // reaches picsize.
                                onUploadFinished();
                                LogUtils.e(imgUrl + "=====" + url);
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.toast("Image upload failed.");
                onUploadFinished();
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any resultCode other than RESULT_OK) leaves all state unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> selectedUri = Matisse.obtainResult(data);
            if (selectedUri.isEmpty()) return; // the picker left by its arrow with nothing ticked
            // picsize adds to any count still pending, so a batch picked before earlier uploads
            // finish shares one dialog with them.
            picsize += selectedUri.size();
            weixinDialogInit("uploading image");
            for (Uri uri : selectedUri) {
                String tag = "";
                // The box and previewUris receive the image in the same loop step, keeping preview
                // positions and previewUris indices equal.
                imageBox.addImageOnlineWithRealPathAndType(uri, "tag" + uri, imageBox.getCount());
                previewUris.add(uri);
                uploadImage(tag, uri);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        // Only records the click for analytics; the views here use their own listeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @Override
    protected void initData() {
    
    }
    /**
     * Source tag from the intent, sent as "bizSource"; it becomes null when the extra is missing.
     */
    private String strFeedBackSource = "";

}
