/*
 * Screen where a user writes a comment, with up to three photos, on a bargain goods item whose id
 * comes from the "GOODSID" intent extra. On start it loads the goods card and the user's bargain
 * registration status. Photos are picked through a permission-gated picker and kept in both
 * selImageList and the image box, in the same order. Submit compresses and uploads every selected
 * photo. Each upload reports back through isUploadData, and once every photo has reported, the
 * comment is posted with the image URLs gathered in pics, and the screen closes when the post
 * succeeds.
 */
package net.elrotia.shop.ui.bargain;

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

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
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
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.BargainGoodsInfoBean;
import net.elrotia.shop.bean.BargainRequestBean;
import net.elrotia.shop.bean.BargainStatusItemBean;
import net.elrotia.shop.bean.BargainStatusResultBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.widgets.imagebox.ZzImageBox;
import com.elrotia.widgets.matisse.Matisse;
import com.elrotia.widgets.matisse.MimeType;
import com.elrotia.widgets.matisse.engine.impl.GlideEngine;
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the back arrow and the submit button share one onClick dispatch
 * keyed by view id.
 */
public class BargainCommentActivity extends BaseActivity implements View.OnClickListener {
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to the picker's forResult and matched in onActivityResult to receive the chosen image
     * Uris.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Filled from the actGoodsInfo response and read only to fill the goods card.
     */
    private BargainGoodsBean.BargainGoodsItemBean bargainGoodsItemBean;
    /**
     * Filled from the getBargainRegInfo response; only its regStatus is used, to pick the status
     * label.
     */
    private BargainStatusItemBean bargainStatusItemBean;
    private ImageView ivBack;

    /********选择的图片列表**/
    private ArrayList<Uri> selImageList = new ArrayList<>();
    //最大的图片数量
    private int maxImgCount = 3;
    /**
     * Holds one entry per element of selImageList, in the same order, so a position reported by
     * the box also indexes that list.
     */
    private ZzImageBox imageBox;
    private TextView tvPrice, tvGoodsName, tvExpired;//价格
    private ImageView ivPic;
    private LoadPage mLoadPage;
    private Button btSubmit;
    private EditText etComment;//评论内容

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bargain_comment);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        imageBox = findViewById(R.id.zz_image_box);
        // Renders each entry by URL string through Glide; picked photos are added with their Uri
        // in onActivityResult and shown through this loader.
        imageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Glide.with(BargainCommentActivity.this).load(url).into(imageView);
            }
        });

        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String onlineUrl, String localPath, int type,
                                     ImageView imageView) {
                //单击图片
            }

            @Override
            public void onDeleteClick(int position, String onlineUrl, String localPath, int type) {
                //删除图片，
                imageBox.removeImage(position);
                // Removing the same position from the list keeps it aligned with the box, so the
                // number of uploads later matches the photos still shown.
                selImageList.remove(position);
            }

            @Override
            public void onAddClick() {
                //点击添加图片按钮

                final int maxSelectImgCount = maxImgCount - selImageList.size();
                // Remaining slots, e.g. maxImgCount 3 with 1 photo already picked leaves 2 for
                // this pick; at 0 the picker is not opened.
                if (maxSelectImgCount <= 0) {
                    //如果已经有3张了，就不让再添加图片了
                    ToastUtil.toast("3 images maximum.");
                    return;
                }
                //打开选择,本次允许选择的数量

                AndPermission.with(BargainCommentActivity.this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).onGranted(permissions -> {
                    // Storage permission are allowed.
                    KiliUtils.createCacheDir();
                    // Runs only after all three permissions are granted; on denial nothing
                    // happens. maxSelectable uses the slot count taken at click time.
                    // capture(true) also offers the camera, storing shots through the given
                    // FileProvider authority, and the result returns to onActivityResult under
                    // REQUEST_CODE_SELECT.
                    Matisse.from(BargainCommentActivity.this).choose(MimeType.ofImage(), true)
                            .countable(true)
                            .maxSelectable(maxSelectImgCount)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider"))
                            .forResult(REQUEST_CODE_SELECT);
                }).onDenied(permissions -> {
                    // Storage permission are not allowed.
                }).start();
            }
        });


        tvPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        tvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        tvExpired = (TextView) findViewById(R.id.tv_expired);
        ivPic = (ImageView) findViewById(R.id.iv_goods_pic);
        // Looked up again in initLoadPage; both lookups use the same id and so return the same
        // view.
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        btSubmit = (Button) findViewById(R.id.btn_submit);
        btSubmit.setOnClickListener(this);

        etComment = (EditText) findViewById(R.id.et_bargaincommnet_comment);


    }

    /**
     * Puts the load page at page 0 and sets its retry action, which goes back to page 0 and
     * repeats only the goods request; the status request is not repeated.
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getGoodsInfo();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        initLoadPage();
        // Must be read before the two requests below, since both copy goodsId into their bodies;
        // if the extra is missing, getStringExtra returns null and replaces the "" default.
        goodsId = getIntent().getStringExtra("GOODSID");
        getGoodsInfo();
        getBargainStatus();

    }

    /**
     * Fetches the goods card through the no-login proxy. A network error, an error in the
     * response, or any code other than 200 moves the load page to page 1; a clean 200 moves it to
     * page 3.
     */
    public void getGoodsInfo() {
        BargainRequestBean bargainRequestBean = new BargainRequestBean();
        bargainRequestBean.goodsId = goodsId;

        ApiAgent.proxyNoLogin(this, "actGoodsInfo", JSON.toJSONString(bargainRequestBean), new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                // A null response changes nothing, so the page stays where initLoadPage left it.
                if (response != null) {
                    if (response.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(response.error);
                    } else if (response.code == 200) {
                        mLoadPage.switchPage(3);
                        // Submit shows with the loaded goods only, never beside the loading or error page.
                        btSubmit.setVisibility(View.VISIBLE);

                        // With empty datas the content page is still shown, but the name, price
                        // and picture keep their layout values.
                        if (!TextUtils.isEmpty(response.datas)) {
                            BargainGoodsInfoBean bargainGoodsInfoBean = JSON.parseObject(response.datas, BargainGoodsInfoBean.class);
                            bargainGoodsItemBean = bargainGoodsInfoBean.data;
                            if (bargainGoodsItemBean != null) {
                                if (!TextUtils.isEmpty(bargainGoodsItemBean.goodsName)) {
                                    tvGoodsName.setText(bargainGoodsInfoBean.data.goodsName);
                                }
                                // Always set once the item exists, even when the name or the image
                                // URL is empty.
                                tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice2(bargainGoodsItemBean.goodsPrice));
                                if (!TextUtils.isEmpty(bargainGoodsItemBean.goodsListImg)) {
                                    ImageManager.load(BargainCommentActivity.this, bargainGoodsItemBean.goodsListImg, ivPic);
                                }

                            }
                        }

                    } else {
                        mLoadPage.switchPage(1);
                    }

                }
            }
        });
    }


    /**
     * Fetches the registration status for the current member and goods through the logged-in
     * proxy. Errors are ignored, and tvExpired changes only when the parsed result has data.
     */
    public void getBargainStatus() {
        //getBargainRegInfo
        BargainResultActivity.BargainStatusRequestBean bargainStatusRequestBean = new BargainResultActivity.BargainStatusRequestBean();
        bargainStatusRequestBean.userId = MyShopApplication.getInstance().getMemberID();
        bargainStatusRequestBean.goodsId = goodsId;

        ApiAgent.proxyActivityPost(this, "getBargainRegInfo", JSON.toJSONString(bargainStatusRequestBean), new CommonCallback() {

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    BargainStatusResultBean bargainStatusResultBean = JSON.parseObject(response.datas, BargainStatusResultBean.class);
                    if (bargainStatusResultBean != null) {
                        if (bargainStatusResultBean.data != null) {
                            bargainStatusItemBean = bargainStatusResultBean.data;
                            // Only the status code is passed on; the rest of the item is stored
                            // for later use but never read again in this class.
                            setStatusStr(bargainStatusItemBean.regStatus);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * Maps a registration status to the label shown in tvExpired. 3 and 8 both read "Expired". Any
     * code without a case, such as 1 or 7, leaves the view's visibility and text as they were.
     */
    public void setStatusStr(int status) {
        switch (status) {
            case 2://'参加成功'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("Pending Payment");
                break;
            case 3://'砍价失败'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("Expired");
                break;
            case 4: //'等待订单发货'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("Pending Dispatch");
                break;
            case 5://'订单运输中'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("In Transit");
                break;
            case 6://'订单已完成'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("Completed");
                break;

            case 8://'时间过期'
                tvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText("Expired");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only an empty text is rejected; a comment made only of spaces passes
                // TextUtils.isEmpty and is submitted.
                if (etComment.getText() != null && !TextUtils.isEmpty(etComment.getText().toString())) {
                    beforeComment();
                } else {
                    //请描述您收到的商品
                    ToastUtil.toast("Describe the products you receive.");
                }
                break;
        }
        // Runs after the switch for every click, including after finish() for the back arrow.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Collects one entry per successful upload, in the order the responses arrive, not the order
     * of selection; beforeComment clears it before each attempt.
     */
    List<RequestPicBean> pics = new ArrayList<RequestPicBean>();

    /**
     * 1.上传图片
     * 2.获取到图片链接之后再提交评论
     */
    private void uploadImage(Uri uri) {
        // Compression runs inside the observable. If compressImg returns null, nothing is emitted,
        // no upload request is made for that image, and it is counted as a failed upload.
        RxjavaRoomManager rxjavaRoomManager = new RxjavaRoomManager();
        // A new RxjavaRoomManager is made for each image. The first consumer starts the multipart
        // upload with the compressed file, and the second consumer counts a failure, such as the
        // compression error raised below, so each image calls isUploadData exactly once.
        rxjavaRoomManager.addDisposable(Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File compressedImageFile = compressImg(uri);
                if (compressedImageFile != null) {
                    e.onNext(compressedImageFile);
                } else {
                    e.onError(new IllegalStateException("Image compression returned no file"));
                }
            }
        }), (Consumer<File>) file -> {
            Map<String, String> map = new HashMap<>(10);
            // The login key goes in as a form parameter beside the file part named "fileupload".
            map.put("key", MyShopApplication.getInstance().getLoginKey());
            String url = Constant.URL_UPLOAD_COMMENT_IMAGE;
            OkHttpUtils.post()
                    .addFile("fileupload", file.getName(), file)
                    .url(url)
                    .params(map)
                    .headers(null)
                    .build()
                    .execute(new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            //request error
                            isUploadData();
                            // The failure is counted before the trace is printed, so a failed
                            // upload still lets the submit go ahead when it is the last one.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(ResponseResult response) {
                            try {
                                // Takes "fullpic" from the response data. If parsing throws,
                                // nothing is added but the upload is still counted. optString
                                // gives "" when the key is absent, and that empty URL is still
                                // added.
                                JSONObject json = new JSONObject(response.datas);
                                String fullpic = json.optString("fullpic");
                                RequestPicBean requestPicBean = new RequestPicBean();
                                requestPicBean.content = fullpic;
                                pics.add(requestPicBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isUploadData();
                        }
                    });
        }, (Consumer<Throwable>) throwable -> {
            //Thread exception
            isUploadData();
        });

    }

    /**
     * Counts uploads that have finished for the current submit, whether they succeeded or failed;
     * reset to 0 in beforeComment.
     */
    private int uploadCounter = 0;

    /**
     * Submits once the count equals the number of selected photos. Example: 3 photos where the
     * second fails gives a count of 1, 2, then 3, and the comment is sent with 2 entries in pics.
     */
    final void isUploadData() {
        ++uploadCounter;
        if (uploadCounter == selImageList.size()) {
            submitComment(etComment.getText().toString());
        }
    }

    /**
     * Shows the progress dialog, then resets the counter and pics so a repeated submit starts from
     * zero.
     */
    private void beforeComment() {
        String message = getResources()
                .getString(R.string.wx_dialog_process);

        weixinDialogInit(message);
        //上传图片成功后提交评论
        uploadCounter = 0;
        pics.clear();
        // Without images there is nothing to upload, so submit right away
        if (selImageList.isEmpty()) {
            submitComment(etComment.getText().toString());
            return;
        }
        // All uploads start together. The last one to report, in any order, triggers the submit.
        for (Uri uri : selImageList) {
            uploadImage(uri);
        }
    }

    /**
     * Scales the image to fit within 480×800, saves it as JPEG at quality 75 in the upload cache
     * directory, and names it after the current time in milliseconds. Any exception is printed and
     * returns null.
     */
    private File compressImg(Uri uri) {
        File compressedImageFile = null;
        try {
            compressedImageFile = new Compressor(this)
                    .setMaxWidth(480)
                    .setMaxHeight(800)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING)
                    .compressToFile(this, uri, System.currentTimeMillis() + ".jpeg");
            return compressedImageFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File compressedFile;

    public String goodsId = "";

    /**
     * Builds the comment for the current member and goods, adding the device IP and the area
     * language code, and posts it through the logged-in proxy. The progress dialog is closed on
     * every response and on error.
     */
    private void submitComment(String commentContents) {

        RequestSubmitBean requestSubmitBean = new RequestSubmitBean();
        requestSubmitBean.userId = MyShopApplication.getInstance().getMemberID();
        requestSubmitBean.commentObjectId = goodsId;
        requestSubmitBean.ipAddress = KiliUtils.getLocalIpAddress();
        requestSubmitBean.languageCode = AreaConfig.getAreaCodeTest();
        requestSubmitBean.commentContents = commentContents;

        // With no uploaded images, the media list stays null; fastjson leaves null fields out of
        // its output by default.
        if (pics != null && pics.size() > 0) {
            requestSubmitBean.commentMediaFormList = pics;
        }

        // The body is a JSON array holding this one comment object.
        ApiAgent.proxyActivityPost(this, "addCommentNew", "[" + JSON.toJSONString(requestSubmitBean) + "]", new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                if (response != null) {
                    // Only code 200 closes the screen. Any other code shows the server error and
                    // keeps the text and photos, so the user can submit again.
                    if (200 == response.code) {
                        ToastUtil.toast(R.string.text_successful);
                        finish();
                    } else {
                        ToastUtil.toast(response.error);
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT://选择照片
                if (resultCode == RESULT_OK) {
                    // New picks are added after the photos already chosen. Each is added to the
                    // box at index getCount(), that is at the end, with tag "tag" plus the Uri, so
                    // the box and the list keep the same order.
                    List<Uri> selectedUriList = Matisse.obtainResult(data);
                    selImageList.addAll(selectedUriList);
                    for (Uri uri : selectedUriList) {
                        imageBox.addImageOnlineWithRealPathAndType(uri, "tag" + uri, imageBox.getCount());
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Request body for addCommentNew. Its fixed string defaults are object type "1", not anonymous
     * "0", score "5" and sign "app", and fastjson writes its public fields as JSON keys.
     */
    public class RequestSubmitBean {
        public String userId;
        public String commentObjectId;
        public String commentObjectType = "1";
        public String isAnonymous = "0";
        public String scoreValue = "5";
        public String ipAddress;
        public String languageCode;
        public String sign = "app";
        public String commentContents;
        public List<RequestPicBean> commentMediaFormList;
    }

    /**
     * One media entry per uploaded image. content holds the URL from the upload response, and
     * mediaType is always "1".
     */
    public class RequestPicBean {
        public String mediaType = "1";
        public String content;
    }
}
