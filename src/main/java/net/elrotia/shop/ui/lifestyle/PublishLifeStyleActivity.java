/*
 * Lets the user write a post with a title, optional content, one goods item picked from their
 * ordered goods, and up to five images, then publishes it. Each image is uploaded in its own
 * request as soon as it is picked. The id in each response is kept in imgMaps and, if the image is
 * still selected, in imgIds. Removing images in the preview screen replaces selImageList and
 * rebuilds imgIds from imgMaps. The goods list is fetched on the first tap of the goods row and
 * cached for the dialog, and publishing requires a title, a chosen goods item and at least one
 * uploaded image id.
 */
package net.elrotia.shop.ui.lifestyle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ImagePickerAdapter;
import net.elrotia.shop.adapter.RefGoodsAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.Image;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.GlideImageLoader;
import net.elrotia.shop.common.ImageUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class PublishLifeStyleActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * onItemClick treats this position value as the add tile and opens the picker; every other
     * position opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * onActivityResult checks these request codes together with the result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private RelativeLayout rl_item;
    private TextView tv_item_name;
    private ImageView iv_goods_add, iv_result;
    RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    /**
     * The same list object is handed to the adapter; onActivityResult changes it in place and
     * calls setImages after each change.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The picker limit is this minus what is already selected; with 2 images shown, the picker
     * allows 3 more.
     */
    private int maxImgCount = 5;               //允许选择图片最大数

    private Button btn_publish;
    private EditText et_title, et_content;
    /**
     * Null until the order goods request succeeds; once it is non-empty it is reused, so the goods
     * row opens the dialog without fetching again.
     */
    private ArrayList<Goods> refGoods;
    private String goods_id;
    /**
     * Server ids of uploaded images that are still selected, appended as upload responses arrive
     * and rebuilt on return from preview; publishing joins them with commas.
     */
    private List<String> imgIds;//图片ID列表
    /**
     * Built on the first showGoodsDialog call with its list and listener, then reused for later
     * shows.
     */
    private Dialog mDialog;
    /**
     * Set only by a tap in the goods dialog; publishing needs it with a non-empty goods_id.
     */
    private Goods curGoods;
    /**
     * Maps every id an upload returned to its image and is never pruned, so a rebuild after
     * preview can recover the ids of images that were kept.
     */
    private LinkedHashMap<String, ImageItem> imgMaps;//图片ID列表

    @Override
    protected void initView() {
        setContentView(R.layout.activity_publish_lifestyle);
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_publication));
        // Configures the shared picker before any tap on the add tile can open it.
        initImagePicker();
        imgIds = new ArrayList<>();
        imgMaps = new LinkedHashMap<>();
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);

        rl_item = (RelativeLayout) findViewById(R.id.rl_item);
        tv_item_name = (TextView) findViewById(R.id.tv_item_name);
        iv_goods_add = (ImageView) findViewById(R.id.iv_goods_add);
        btn_publish = (Button) findViewById(R.id.btn_publish);

        //初始化ImagePick
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Created before the adapter, which is given this same list.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(this);
        rl_item.setOnClickListener(this);
        btn_publish.setOnClickListener(this);


    }

    /**
     * Nothing is loaded up front; the goods list is fetched on demand.
     */
    @Override
    protected void initData() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_item:
                // The first tap fetches the goods list, and the success of that request opens the
                // dialog; later taps reuse the cached list. If the fetch yields nothing, the next
                // tap fetches again.
                if (refGoods != null && refGoods.size() > 0) {
                    showGoodsDialog();
                } else {
                    getRefGoods();
                }
                break;
            case R.id.btn_publish:
                String title = et_title.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.toast(getString(R.string.text_enter_title));
                    // Each early return records the click itself, because the tracking call after
                    // the switch is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (curGoods == null || TextUtils.isEmpty(curGoods.goods_id)) {
                    //goods_id
                    ToastUtil.toast(getString(R.string.text_select_goods));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Joining: ids ["7", "9"] build ",7,9", and replaceFirst drops the leading comma
                // to give "7,9".
                StringBuilder sbImgIds = new StringBuilder();
                if (imgIds != null && imgIds.size() > 0) {
                    for (int i = 0; i < imgIds.size(); i++) {
                        sbImgIds.append("," + imgIds.get(i));
                    }
                }
                String shareImgIds = sbImgIds.toString().replaceFirst(",", "");
                //share_img_list
                if ("".equals(shareImgIds)) {
                    ToastUtil.toast(getString(R.string.text_upload_pic));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String content = et_content.getText().toString();
                //发布文章
                publishArticle(curGoods.goods_id, title, content, shareImgIds);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // The shared picker's limit is narrowed to the remaining slots on each tap, overriding
            // the value set in initImagePicker.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            // Preview gets the adapter's current images and the tapped position, with deletion
            // enabled; its result comes back under REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(getApplicationContext(), ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_is_del", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Compresses one picked image to a new file, posts it as share_img with the login key, and
     * records the returned id once the response parses. Failures are only logged or toasted, which
     * leaves the image shown but without an id, so it is left out of the published list.
     */
    private void uploadImage(final ImageItem imgItem) {
        String pic_path = ImageUtils.generatePath("lifestyle");
        try {
            Bitmap bitmap = ImageUtils.getBitmap(imgItem.path);
            ImageUtils.compressAndGenImage(bitmap, pic_path, 1024);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        File imgFile = new File(pic_path);
        // Reached when compression produced no file; the upload is skipped.
        if (!imgFile.exists()) {
            ToastUtil.toast(getString(R.string.text_file_not_exists));
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils
                .post()//
                .addFile("share_img", imgItem.name + "", imgFile)
                .url(Constant.URL_ARTICLE_IMG_UPLOAD)
                .params(param)
                .headers(null)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(okhttp3.Call call, final Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(final ResponseResult result) {
                        try {
                            Image image = new Gson().fromJson(result.datas, new TypeToken<Image>() {
                            }.getType());
                            if (image != null) {
                                // The image may have been removed in preview while it was
                                // uploading; its id then goes only into imgMaps, not into the
                                // publish list.
                                if (selImageList.contains(imgItem)) {
                                    imgIds.add(image.share_img_id);
                                }
                                imgMaps.put(image.share_img_id, imgItem);
                                LogUtils.e("img_url==" + image.share_img_url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });


    }

    /**
     * Posts the article. A server error is toasted, and only code 200 closes the screen and
     * confirms success, so any other code leaves the form open with no message.
     */
    private void publishArticle(String goodsID, final String title, String content, String shareImgList) {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("goods_id", goodsID);
        params.put("share_title", title);
        params.put("share_content", content);
        params.put("share_img_list", shareImgList);
        OkHttpUtils.post().url(Constant.URL_ARTICLE_PUBLISH).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // Falls back to toString when the exception has no message, so the toast
                        // is never given null.
                        ToastUtil.toast(e.getMessage() != null ? e.getMessage() : e.toString());

                    }

                    @Override
                    public void onResponse(ResponseResult data) {
                        if (data != null) {
                            if (data.hasError()) {
                                ToastUtil.toast(data.error);
                                return;
                            }
                            if (data.code == 200) {
                                finish();
                                ToastUtil.toast(getString(R.string.text_successful));
                            }
                        }
                    }
                });

    }

    /**
     * Result code 1004 answers the image picker and 1005 answers the preview; each branch also
     * checks its request code and that data is present, and other combinations are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New picks are appended and shown first, then uploaded in one request each; a
                // failure for one image does not stop the others.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                for (ImageItem imgItem : images) {
                    try {
                        uploadImage(imgItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Preview returns the whole surviving list, which replaces the selection instead
                // of being merged into it.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList.clear();
                selImageList.addAll(images);
                // Rebuilt from the surviving images by matching against imgMaps. An image whose
                // upload has not finished gets no id here, but its id is appended when the upload
                // completes if the image is still selected.
                imgIds.clear();
                // For each kept image, the first matching imgMaps entry in insertion order
                // supplies the id, so the rebuilt list follows selection order.
                for (ImageItem imgItem : selImageList) {
                    Set<Map.Entry<String, ImageItem>> si = imgMaps.entrySet();
                    Iterator<Map.Entry<String, ImageItem>> it = si.iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, ImageItem> entry = it.next();
                        ImageItem img = entry.getValue();
                        if (img != null && imgItem.equals(img)) {
                            imgIds.add(entry.getKey());
                            break;
                        }
                    }

                }
                adapter.setImages(selImageList);
            }
        }
    }

    /**
     * Fetches the user's order goods, parses datas as JSON, reads order_goods_list into refGoods
     * and opens the dialog. Network errors are only logged, and a parse failure is logged and
     * leaves refGoods as it was.
     */
    private void getRefGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(Constant.URL_ORDER_GOODS).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(ResponseResult data) {
                        if (data != null) {
                            if (data.hasError()) {
                                ToastUtil.toast(data.error);
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(data.datas);
                                String order_goods_list = json.optString("order_goods_list");

                                refGoods = new Gson().fromJson(order_goods_list, new TypeToken<ArrayList<Goods>>() {
                                }.getType());
                                showGoodsDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    private void showGoodsDialog() {
        try {
            // Nothing is shown for a null or empty list.
            if (refGoods == null || refGoods.size() <= 0) return;
            RefGoodsAdapter adapter = new RefGoodsAdapter(refGoods);
            // The dialog, its list adapter and its item listener are set up only on the first
            // call; later calls just show it again.
            if (mDialog == null) {
                mDialog = DialogUtil.getDown2UpDialog(this, R.layout.dialog_ref_goods);
                ListView mListView = (ListView) mDialog.findViewById(R.id.mListView);
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads refGoods at tap time, stores the choice for publishing and shows
                        // its name in the goods row.
                        curGoods = refGoods.get(position);
                        tv_item_name.setText(curGoods.goods_name);
                        mDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
            }

            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
