/*
 * Builds a screen for rating the goods in one order, plus the store's service and delivery. It
 * also attaches up to four photos per item, which are uploaded while the user is still editing.
 * initView creates one row per goods entry and a GoodsComment for each, stored in goodsCommentMap
 * under its goods_id. The picker and preview screens report back through onActivityResult, which
 * finds the row via currentEvaluateGoodsPos and starts one upload per picked photo. submitEvaluate
 * turns every row into JSON and posts it with both store ratings; on success it broadcasts
 * EvaluateSuccessEvent and closes the screen.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kili.okhttp.OkHttpUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ImagePickerAdapter;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.GlideImageLoader;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.ImageUtils;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.EvaluateSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter passes this position when the add-photo cell is tapped; any other value is the
     * index of an existing photo to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes let onActivityResult tell a picker result (new photos) from a preview result
     * (photos possibly deleted).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    //最多选择
    private int maxImgCount = 4;
    private ScrollView svEvaluate;
    /**
     * Chooses between the two evaluate endpoints in submitEvaluate.
     */
    private boolean isEvaluateAgain;
    private String mOrderId;
    private String mOrderSn;
    private String mStoreName;
    /**
     * Stays null when the intent has no "goods" extra; then no rows are built and the submitted
     * goods JSON is an empty array.
     */
    private ArrayList<OrderGoods> goods = null;
    /**
     * Index into goods of the row whose photo grid was tapped last. It is needed because results
     * from the picker and preview screens carry nothing that identifies the row.
     */
    private int currentEvaluateGoodsPos = 0;
    /**
     * One entry per goods_id. A duplicate goods_id in the order replaces the earlier row's entry,
     * so only the last such row is submitted.
     */
    private Map<String, BaseEvaluateGoods> goodsCommentMap = new HashMap<>();
    private RatingBar rbEfficiency;
    private RatingBar rbCustomerService;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluate);
        initImagePicker();
        svEvaluate = (ScrollView) findViewById(R.id.sv_evaluate);
        isEvaluateAgain = getIntent().getBooleanExtra("isAgain", false);
        if (getIntent().hasExtra("order_id")) {
            mOrderId = getIntent().getStringExtra("order_id");
        }
        if (getIntent().hasExtra("order_sn")) {
            mOrderSn = getIntent().getStringExtra("order_sn");
        }
        if (getIntent().hasExtra("store_name")) {
            mStoreName = getIntent().getStringExtra("store_name");
        }
        if (getIntent().hasExtra("goods")) {
            goods = (ArrayList<OrderGoods>) getIntent().getSerializableExtra("goods");
        }

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.title_feedback));
        TextView tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        TextView tvStoreName = (TextView) findViewById(R.id.tv_store_name);

        LinearLayout llOrderContainer = (LinearLayout) findViewById(R.id.ll_order_container);
        rbEfficiency = (RatingBar) findViewById(R.id.rb_effeciency);
        rbCustomerService = (RatingBar) findViewById(R.id.rb_customer_service);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);


        // Both store-level rating bars only log and track changes; their values are read directly
        // when submitting.
        rbEfficiency.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.e("rating b1==" + rating);
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        rbCustomerService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.e("rating b2==" + rating);
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        tvOrderNo.setText(mOrderSn);
        tvStoreName.setText(mStoreName);
        // Each non-null goods entry gets its own inflated row and GoodsComment, and all rows share
        // the one activity's result callbacks.
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                final OrderGoods g = goods.get(i);
                if (g != null) {
                    final GoodsComment goodsComment = new GoodsComment();
                    goodsComment.id = g.goods_id;
                    View v = View.inflate(this, R.layout.item_evaluate_goods, null);
                    // pos is the index in goods, null entries included, so goods.get(pos) in
                    // onActivityResult returns this row's goods.
                    final int pos = i;

                    RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                    goodsComment.imageItems = new ArrayList<>();
                    goodsComment.adapter = new ImagePickerAdapter(this, goodsComment.imageItems, maxImgCount);
                    goodsComment.adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // Must be set before either screen is started, so the result is
                            // applied to this row.
                            currentEvaluateGoodsPos = pos;
                            if (position != IMAGE_ITEM_ADD) {
                                Intent intentPreview = new Intent(getApplicationContext(), ImagePreviewDelActivity.class);
                                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) goodsComment.adapter.getImages());
                                intentPreview.putExtra("selected_image_position", position);
                                intentPreview.putExtra("extra_is_del", true);
                                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                            } else {
                                // The shared picker singleton is limited to the free slots of this
                                // row, e.g. 4 minus 1 existing photo allows 3 more.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - goodsComment.imageItems.size());
                                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                            }
                        }
                    });

                    // Four columns match the four-photo limit, so a full grid fits on one line.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(goodsComment.adapter);
                    ImageView ivPic = (ImageView) v.findViewById(R.id.iv_pic);
                    TextView tvGoodsName = (TextView) v.findViewById(R.id.tv_goods_name);
                    TextView tvGoodsPrice = (TextView) v.findViewById(R.id.tv_goods_price);
                    final RatingBar rbGoods = (RatingBar) v.findViewById(R.id.rb_goods);
                    EditText etComment = (EditText) v.findViewById(R.id.et_comment);
                    etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Runs on both gaining and losing focus: after 600 ms it scrolls 60dp
                            // below wherever the page is at that moment.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int y = svEvaluate.getScrollY();
                                    svEvaluate.smoothScrollTo(0, y + KiliUtils.dip2px(getApplicationContext(), 60));
                                }
                            }, 600);
                        }
                    });
                    goodsComment.commentText = etComment;
                    // Seeds the score with the bar's starting rating as a float string such as
                    // "0.0", so an untouched bar still submits a score.
                    goodsComment.score = rbGoods.getRating() + "";
                    goodsCommentMap.put(g.goods_id, goodsComment);
                    // The tag carries the goods_id so the listener can look up the matching entry
                    // in goodsCommentMap.
                    rbGoods.setTag(g.goods_id);
                    rbGoods.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            goodsCommentMap.get(rbGoods.getTag()).score = rating + "";
                            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        }
                    });
                    ImageManager.load(this, g.goods_image_url, R.drawable.ic_goods_default, ivPic);
                    tvGoodsName.setText(g.goods_name);
                    tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(g.goods_price));
                    llOrderContainer.addView(v);
                }
            }
        }
        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Analytics tracking after the switch runs for every clicked view, including back.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submitEvaluate();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void submitEvaluate() {
        //调api
        String jsonGoods = mapToJson(filter4submit(goodsCommentMap));
        LogUtils.e("json == " + jsonGoods);
        // Both endpoints take the same parameters; isEvaluateAgain only changes the URL.
        String url = isEvaluateAgain ? Constant.URL_ORDER_EVALUATE_AGAIN : Constant.URL_ORDER_EVALUATE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("order_id", mOrderId);
        // Ratings are sent as float strings, e.g. 4 stars becomes "4.0".
        params.put("store_servicecredit", rbCustomerService.getRating() + "");
        params.put("store_deliverycredit", rbEfficiency.getRating() + "");
        params.put("goods", jsonGoods);

        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    cancelWeiXinDialog();
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    // Only a datas value of exactly "1" counts as success; anything else shows a
                    // failure toast and leaves the form open.
                    if ("1".equals(response.datas)) {
                        ToastUtil.toast(getString(R.string.toast_operation_success));
                        // The event is posted before finish so listeners elsewhere learn the order
                        // was evaluated.
                        EventBus.getDefault().post(new EvaluateSuccessEvent());
                        finish();
                    } else {
                        ToastUtil.toast(getString(R.string.text_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each GoodsComment into a BaseEvaluateGoods. It reads the current EditText text at
     * submit time, and keeps the score and pic map as they are, without copying them.
     */
    private Map<String, BaseEvaluateGoods> filter4submit(Map<String, BaseEvaluateGoods> map) {
        Map<String, BaseEvaluateGoods> result = new HashMap<>();
        for (Map.Entry<String, BaseEvaluateGoods> entry : map.entrySet()) {
            // The cast holds because initView puts only GoodsComment values into goodsCommentMap.
            GoodsComment g = (GoodsComment) entry.getValue();
            BaseEvaluateGoods goods = new BaseEvaluateGoods();
            goods.id = g.id;
            goods.comment = g.commentText.getText().toString();
            goods.score = g.score;
            goods.pic = g.pic;
            result.put(entry.getKey(), goods);
        }
        return result;
    }

    /**
     * map转换成json
     */
    public String mapToJson(Map<? extends Object, ? extends Object> map) {
        // A null map yields an empty string, and an empty map yields "[]".
        String jsonStr = "";
        if (map != null) {
            List<Map<Object, Object>> lstMap = new ArrayList<>();
            for (Map.Entry<? extends Object, ? extends Object> entry : map.entrySet()) {
                // Each entry becomes its own one-key map, so the JSON is an array of single-key
                // objects, e.g.
                // [{"12":{"id":"12","comment":"ok","score":"4.0","pic":{"12":["url"]}}}]. Its
                // order follows HashMap iteration, not screen order.
                Map<Object, Object> entryMap = new HashMap<>(10);
                entryMap.put(entry.getKey(), entry.getValue());
                lstMap.add(entryMap);
            }
            Gson gson = new Gson();
            jsonStr = gson.toJson(lstMap);
        }
        return jsonStr;
    }

    /**
     * The data sent for one goods item; score is a float string and comment is plain text.
     */
    class BaseEvaluateGoods {
        public String id;
        public String comment;
        public String score;
        //<goods_id,<url>>
        public Map<String, List<String>> pic = new HashMap<>();

        public BaseEvaluateGoods() {
        }
    }

    /**
     * Adds the per-row UI objects to the submitted fields. uploadedUrls records every successful
     * upload, so the pic list can be rebuilt after photos are deleted in preview.
     */
    class GoodsComment extends BaseEvaluateGoods {
        public ImagePickerAdapter adapter;
        public ArrayList<ImageItem> imageItems;
        public EditText commentText;
        //<local path, uploaded url>
        public Map<String, String> uploadedUrls = new HashMap<>();
    }

    /**
     * 配置ImagePicker
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton once per screen; onItemClick later
        // overwrites the select limit for each row.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The picker and the preview screens report through different result codes, each
            // checked along with its own request code.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The row is found through currentEvaluateGoodsPos, which was set when its
                    // grid was tapped.
                    String id = goods.get(currentEvaluateGoodsPos).goods_id;
                    GoodsComment goodsComment = (GoodsComment) goodsCommentMap.get(id);
                    // Picked photos appear right away, before upload; a failed upload removes its
                    // photo again in uploadImage's onError.
                    goodsComment.imageItems.addAll(images);
                    goodsComment.adapter.setImages(goodsComment.imageItems);
                    for (ImageItem item :
                            images) {
                        //upload these img
                        uploadImage(id, item.name, item.path);
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                //预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    // The preview returns the photos the user kept, so the row's list is replaced
                    // rather than appended to.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    String id = goods.get(currentEvaluateGoodsPos).goods_id;
                    GoodsComment goodsComment = (GoodsComment) goodsCommentMap.get(id);
                    goodsComment.imageItems.clear();
                    goodsComment.imageItems.addAll(images);
                    goodsComment.adapter.setImages(goodsComment.imageItems);
                    // Rebuilds the URL list from uploadedUrls in the order of the kept photos.
                    // Kept photos whose upload is still running are not added here; their
                    // onResponse adds them later.
                    List<String> kept = new ArrayList<>();
                    for (ImageItem item : images) {
                        String u = goodsComment.uploadedUrls.get(item.path);
                        if (u != null) {
                            kept.add(u);
                        }
                    }
                    // With no uploaded photo left, the goods key is dropped from pic entirely
                    // instead of holding an empty list.
                    if (kept.isEmpty()) {
                        goodsComment.pic.remove(id);
                    } else {
                        goodsComment.pic.put(id, kept);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadImage(final String goodsId, final String name, final String path) {
        // Each upload sends a compressed copy written to a new path, not the picked file itself.
        final String uploadPath = ImageUtils.generatePath("evaluate");
        try {
            // If compression throws, nothing is sent and the photo stays in the grid without a
            // URL.
            ImageUtils.compressAndGenImage(ImageUtils.getBitmap(path), uploadPath, 1024);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        File f = new File(uploadPath);
        // Guards against the compressed file not having been written.
        if (!f.exists()) {
            ToastUtil.toast(getString(R.string.text_file_not_exists));
            return;
        }
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("goods_id", goodsId);
        // The file part name includes the goods id, e.g. "fileupload_12", and the same id is sent
        // as a form field.
        OkHttpUtils.post().addFile("fileupload_" + goodsId, name, f).url(Constant.URL_UPLOAD_IMAGE).params(params).headers(null).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // Removes only the first photo with this local path, then refreshes the grid so it
                // matches.
                GoodsComment gc = (GoodsComment) goodsCommentMap.get(goodsId);
                for (int i = 0; i < gc.imageItems.size(); i++) {
                    if (path.equals(gc.imageItems.get(i).path)) {
                        gc.imageItems.remove(i);
                        break;
                    }
                }
                gc.adapter.setImages(gc.imageItems);
                ToastUtil.toast(getString(R.string.text_failed));
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    LogUtils.e(response.datas);
                    // The response datas is parsed as a JSON object whose "pic" field holds the
                    // server URL; if that field is missing, optString gives an empty string.
                    JSONObject json = new JSONObject(response.datas);
                    String url = json.optString("pic");
                    LogUtils.e("up ok url==" + url);
                    GoodsComment gc = (GoodsComment) goodsCommentMap.get(goodsId);
                    // Recorded even if the photo was deleted meanwhile, so the path-to-URL map
                    // covers every finished upload.
                    gc.uploadedUrls.put(path, url);
                    boolean stillShown = false;
                    for (ImageItem item : gc.imageItems) {
                        if (path.equals(item.path)) {
                            stillShown = true;
                        }
                    }
                    // A photo deleted in preview before its upload finished is not added to pic.
                    if (!stillShown) {
                        return;
                    }
                    // Creates the list for the first URL of this goods item and appends later
                    // ones, so pic keeps the order in which uploads finish.
                    if (goodsCommentMap.get(goodsId).pic.get(goodsId) == null || goodsCommentMap.get(goodsId).pic.get(goodsId).size() <= 0) {
                        List<String> list = new ArrayList<>();
                        list.add(url);
                        goodsCommentMap.get(goodsId).pic.put(goodsId, list);
                    } else {
                        goodsCommentMap.get(goodsId).pic.get(goodsId).add(url);
                    }
                    LogUtils.e(goodsId + "=====" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
