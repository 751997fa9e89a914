/*
 * Screen for applying for after-sale service on one purchased item, identified by the "rec_id"
 * extra. initData loads the application data from the apply endpoint and fills the order number,
 * completion time, goods image, name, a quantity field and two spinners, each ending in a
 * placeholder entry. The user sets a quantity between 1 and the purchased count, picks a reason
 * and a type, writes a description and adds up to six images through Matisse. On submit the images
 * are compressed to JPEG files and posted with the form to the submit endpoint. On code 200 it
 * posts AfterSaleApplyFinishEvent, opens the after-sale page through PageControl and finishes.
 */
package net.elrotia.shop.ui.aftersale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.AfterSaleReasonAdapter;
import net.elrotia.shop.adapter.AfterSaleTypeAdapter;
import net.elrotia.shop.adapter.ImagePickerAdapter;
import net.elrotia.shop.bean.AfterSaleApply;
import net.elrotia.shop.bean.AfterSaleReason;
import net.elrotia.shop.bean.AfterSaleType;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import com.elrotia.widgets.compressor.Compressor;
import net.elrotia.shop.event.AfterSaleApplyFinishEvent;
import net.elrotia.shop.http.ApiManager;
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

import org.greenrobot.eventbus.EventBus;

public class AfterSaleApplyActivity extends BaseActivity {

    /**
     * Passed to Matisse in forResult and matched in onActivityResult to recognise the picker's
     * result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private ImageView iv_apply_after_sale_pic;
    private TextView tv_apply_after_sale_order_id;
    private TextView tv_apply_after_sale_time;
    private RadioGroup rg_after_sale_apply_reason;
    private EditText et_after_sale_apply_desc;
    private LoadPage mLoadPage;
    private String rec_id;
    private EditText cartNumID;
    private AfterSaleApply mApply;
    private TextView tv_goods_name;
    /**
     * Upper bound for the chosen quantity, taken from goods_num in the apply response.
     */
    private int totalGoodsNum;
    /**
     * Starts equal to totalGoodsNum, can be lowered with the minus button, and is sent as
     * goods_num on submit.
     */
    private int goodsNum;// 购买商品的数量
    private Spinner sp_after_sale_apply_reason;
    private Spinner sp_after_sale_apply_type;
    private ImagePickerAdapter mAdapter;
    private ZzImageBox imageBox;
    /**
     * Kept in step with imageBox index for index, since deletion removes the same position from
     * both.
     */
    private ArrayList<Uri> selImageList = new ArrayList<>();//当前选择的所有图片
    private int maxImgCount = 6;//允许选择图片最大数
    /**
     * Together with the size check in onAddClick, this limits the screen to six images in total.
     */
    private int maxPicnum = 6;
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_aftersale_apply);
        KiliUtils.initTitle(this, R.string.text_apply_after_sale);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when the extra is absent. The value is later handed to PageControl
            // after a successful submit.
            mToAfterSalePage = intent.getBooleanExtra("TO_AFTERSALE_PAGE", true);
        }
        tv_apply_after_sale_order_id = findViewById(R.id.tv_apply_after_sale_order_id);
        tv_apply_after_sale_time = findViewById(R.id.tv_apply_after_sale_time);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        cartNumID = findViewById(R.id.cartNumID);
        et_after_sale_apply_desc = findViewById(R.id.et_after_sale_apply_desc);
        iv_apply_after_sale_pic = findViewById(R.id.iv_apply_after_sale_pic);
        rg_after_sale_apply_reason = findViewById(R.id.rg_after_sale_apply_reason);
        sp_after_sale_apply_reason = findViewById(R.id.sp_after_sale_apply_reason);
        sp_after_sale_apply_type = findViewById(R.id.sp_after_sale_apply_type);

        imageBox = findViewById(R.id.zz_image_box);
        imageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Glide.with(AfterSaleApplyActivity.this).load(url).into(imageView);
            }
        });

        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int pos, String url, String realPath, int itemViewType, ImageView imageView) {

            }

            @Override
            public void onDeleteClick(int pos, String url, String realPath, int itemViewType) {
                // Removes the same position from the box and from the list, so later positions
                // still match and the submitted images equal the displayed ones.
                imageBox.removeImage(pos);
                selImageList.remove(pos);
            }

            @Override
            public void onAddClick() {
                // Remaining slots are passed to the picker; for example, with 2 images already
                // chosen, size is 4, so at most 4 more can be selected and the total stays at or
                // below six.
                int size = maxPicnum - selImageList.size();
                // Six or more images block the picker with a toast, which also avoids opening it
                // with zero remaining slots.
                if (selImageList.size() > 5) {
                    ToastUtil.toast("6 images maximum.");
                } else {
                    // The picker opens only after storage and camera permissions are granted at
                    // runtime. A denial does nothing, with no message.
                    AndPermission.with(AfterSaleApplyActivity.this).
                            runtime()
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).onGranted(permissions -> {
                        KiliUtils.createCacheDir();
                        Matisse.from(AfterSaleApplyActivity.this)
                                .choose(MimeType.ofImage(), true)
                                .countable(true)
                                .maxSelectable(size)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "net.elrotia.shop.provider"))
                                .forResult(REQUEST_CODE_SELECT);
                    }).onDenied(permissions -> {
                    }).start();
                }

            }
        });

        // These three buttons are dispatched through onClick below.
        findViewById(R.id.cartMinusID).setOnClickListener(this);
        findViewById(R.id.cartPlusID).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // initLoadPage puts the loading page into state 0 before initData sends the first request.
        initLoadPage();
        initImagePicker();
    }

    @Override
    protected void initData() {
        rec_id = getIntent().getStringExtra("rec_id");
        // A missing or empty rec_id shows a toast and closes the screen without making any
        // request.
        if (KiliUtils.isEmpty(rec_id)) {
            ToastUtil.toast(getString(R.string.text_goods_not_exist));
            finish();
            return;
        }
        loadingData();
    }

    private void loadingData() {
        Map<String, String> params = new HashMap<>();
        params.put("rec_id", rec_id);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/apply"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the page switches to state 1. Its GetDataListener resets to
                // state 0 and calls loadingData again.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // The content state is shown before parsing, and any exception below switches back
                // to state 1. That includes missing order_info or goods_info and a goods_num that
                // is not a number.
                mLoadPage.switchPage(3);
                try {
                    mApply = new Gson().fromJson(responseResult.datas, AfterSaleApply.class);
                    tv_apply_after_sale_order_id.setText(getString(R.string.text_order_id) + mApply.order_info.order_sn);
                    tv_apply_after_sale_time.setText("Completion time: " + mApply.order_info.complete_time);
                    tv_apply_after_sale_time.setVisibility(KiliUtils.isEmpty(mApply.order_info.complete_time) ? View.GONE : View.VISIBLE);
                    ImageManager.load(AfterSaleApplyActivity.this, mApply.goods_info.goods_image_url, R.drawable.ic_goods_default, iv_apply_after_sale_pic);
                    // goods_num arrives as a string, and Integer.parseInt throws on non-numeric
                    // text, which the catch below handles. Both the current and the maximum
                    // quantity start at the purchased count.
                    goodsNum = Integer.parseInt(mApply.goods_info.goods_num);
                    totalGoodsNum = goodsNum;
                    cartNumID.setText("" + goodsNum);

                    tv_goods_name.setText(KiliUtils.formatTitle(mApply.goods_info.goods_name));
                    // Each of these methods catches its own exceptions, so a failure while
                    // building a spinner does not switch the page to the error state.
                    setReason();
                    setAfterSaleType();
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void setAfterSaleType() {
        try {
            // A placeholder with val -1 is appended and selected through size - 1. For example,
            // with three types it sits at index 3. submit rejects a negative selected item id, and
            // each reload parses a fresh mApply, so the placeholder is added only once per list.
            AfterSaleType promptType = new AfterSaleType();
            promptType.val = -1;
            promptType.name = getString(R.string.text_please_select);
            mApply.service_type_list.add(promptType);

            AfterSaleTypeAdapter afterSaleTypeAdapter = new AfterSaleTypeAdapter(this, mApply.service_type_list);
            sp_after_sale_apply_type.setAdapter(afterSaleTypeAdapter);
            sp_after_sale_apply_type.setSelection(mApply.service_type_list.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setReason() {
        try {
            AfterSaleReason promptReason = new AfterSaleReason();
            promptReason.id = -1;
            promptReason.title = getString(R.string.text_please_select);
            mApply.reason_list.add(promptReason);

            AfterSaleReasonAdapter afterSaleReasonAdapter = new AfterSaleReasonAdapter(this, mApply.reason_list);
            sp_after_sale_apply_reason.setAdapter(afterSaleReasonAdapter);
            sp_after_sale_apply_reason.setSelection(mApply.reason_list.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Minus and plus go through showGoodsNum, which enforces the range 1 to totalGoodsNum.
        switch (view.getId()) {
            case R.id.cartMinusID:
                showGoodsNum(goodsNum - 1);
                break;
            case R.id.cartPlusID:
                showGoodsNum(goodsNum + 1);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submit() {
        // The selected item ids are sent as reason_id and service_type. A negative id is refused
        // below as no selection.
        long longReason = sp_after_sale_apply_reason.getSelectedItemId();
        long longType = sp_after_sale_apply_type.getSelectedItemId();
        if (longReason < 0) {
            ToastUtil.toast(getString(R.string.text_select_apply_reason));
            return;
        }
        if (longType < 0) {
            ToastUtil.toast(getString(R.string.text_select_apply_type));
            return;
        }

        // The description is trimmed first, so text made only of spaces counts as empty and is
        // rejected.
        String desc = et_after_sale_apply_desc.getText().toString().trim();
        if (KiliUtils.isEmpty(desc)) {
            ToastUtil.toast(getString(R.string.text_enter_desc));
            return;
        }

        // At least one image is required; checks run in the order reason, type, description,
        // images, and the first failure stops with a toast.
        if (selImageList == null || selImageList.size() == 0) {
            ToastUtil.toast(getString(R.string.text_upload_photo));
            return;
        }

        // The cancel flag is set before the dialog is shown, and the dialog stays up until one of
        // the callbacks in submitApi cancels it.
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        submitApi("" + longReason, "" + longType, desc);
    }

    private void submitApi(String reason_id, String service_type, String desc) {


        // Each selected Uri is compressed to a JPEG of at most 480 by 800 pixels at quality 75,
        // written to the afterSale upload cache folder under the current time in milliseconds. The
        // map is keyed by file name, so entries with the same name replace one another.
        Observable<Map<String, File>> ob = Observable.create(e -> {
            Map<String, File> fileMap = new HashMap<>();
            for (Uri path : selImageList) {
                if (path == null) continue;
                File upFile = new Compressor(getApplicationContext())
                        .setMaxWidth(480)
                        .setMaxHeight(800)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Constant.CACHE_DIR_IMG_UPLOADING + "afterSale")
                        .compressToFile(getApplicationContext(), path, System.currentTimeMillis() + ".jpg");
                // Images that fail to produce a file are skipped instead of failing the upload, so
                // the map may hold fewer files than were selected.
                if (upFile != null && upFile.exists()) {
                    fileMap.put(upFile.getName(), upFile);
                }
            }
            e.onNext(fileMap);
        });


        RxjavaRoomManager submitRx = new RxjavaRoomManager();
        // The success consumer receives the compressed file map and posts the form. The error
        // consumer runs when compression throws.
        submitRx.addDisposable(ob, o -> {
            Map<String, String> params = new HashMap<>();
            params.put("rec_id", rec_id);
            // This is the quantity currently shown, after any use of the plus and minus buttons.
            params.put("goods_num", "" + goodsNum);
            params.put("reason_id", "" + reason_id);
            params.put("service_type", "" + service_type);
            params.put("desc", "" + desc);

            // The file map is passed to mPost together with the field name "pic[]", alongside the
            // text parameters.
            ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/submit"), params, new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e("...." + e.getMessage());
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }

                @Override
                public void onResponse(ResponseResult responseResult) {
                    LogUtils.e("....成功");
                    // Only code 200 counts as success; any other code shows the server's error
                    // text and closes the dialog, leaving the form open so the user can submit
                    // again.
                    if (responseResult.code == 200) {
                        cancelWeiXinDialog();
                        // The finish event is posted before navigating and closing this screen, so
                        // listeners hear about the new application even though this activity is
                        // finishing.
                        EventBus.getDefault().post(new AfterSaleApplyFinishEvent());
                        PageControl.toAfterSaleAndRefunded(AfterSaleApplyActivity.this, mToAfterSalePage);
                        finish();//提交成功
                    } else {
                        ToastUtil.toast(responseResult.error);
                        cancelWeiXinDialog();
                    }
                }
            }, "pic[]", o);
        }, throwable -> {
            // A compression failure closes the dialog and shows a toast, without sending the
            // request.
            throwable.printStackTrace();
            cancelWeiXinDialog();
            ToastUtil.toast("Image processing failed, please try again.");
        });
    }

    private void showGoodsNum(int num) {
        // Values outside 1 to totalGoodsNum are ignored without any message. For example, with
        // totalGoodsNum 3 and goodsNum 3, plus asks for 4 and nothing changes.
        if (num < 1) {
            return;
        } else if (num > totalGoodsNum) {
            return;
        } else {
            cartNumID.setText("" + num);
            goodsNum = num;
        }
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        // Retry callback: it returns the page to state 0 and repeats the apply request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    private void initImagePicker() {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker is handled; cancelling it changes nothing.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            List<Uri> selectedList = Matisse.obtainResult(data);
            // New URIs are appended after the existing ones, and each is added to the box at the
            // current count, which keeps both lists aligned. A single pick gets a tag that also
            // includes the count; multiple picks use "tag" plus the URI.
            selImageList.addAll(selectedList);
            if (selectedList.size() == 1) {
                imageBox.addImageOnlineWithRealPathAndType(selectedList.get(0), "tag" + selectedList.get(0) + imageBox.getCount(), imageBox.getCount());
            } else {
                for (Uri uri : selectedList) {
                    imageBox.addImageOnlineWithRealPathAndType(uri, "tag" + uri.toString(), imageBox.getCount());
                }
            }
        }
    }

    /**
     * Set from the "TO_AFTERSALE_PAGE" extra in initView and passed to PageControl after a
     * successful submit.
     */
    boolean mToAfterSalePage = true;

}
