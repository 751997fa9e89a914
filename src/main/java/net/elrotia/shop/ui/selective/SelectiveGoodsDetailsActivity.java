/*
 * Shows one selected product fetched from the server: a square image, name, price, sold count,
 * description, category, like count, saved state and a grid of recommended goods. initView builds
 * the views and wires the listeners, initData reads the selected_goods_id extra and restores the
 * local like mark, and each onResume calls getData, whose response fills goodsSelective. The like
 * and saved check boxes, the buy, image and description taps and the share menu all read that
 * shared goodsSelective, so they do little until a response has been parsed. Like and save taps
 * change goodsSelective and the views at once, then post the change to the server without waiting
 * for its answer.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CommendGridViewAdapter;
import net.elrotia.shop.bean.GoodsSelective;
import net.elrotia.shop.bean.SimpleGoodsDetail;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshLikeNumEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.ShareDialogFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SelectiveGoodsDetailsActivity extends BaseActivity {
    private ImageView iv_selective_goods_details_pic;
    private TextView iv_selective_goods_details_name;
    private TextView tv_selective_goods_details_price;
    private TextView tv_selective_goods_details_sold;
    private TextView tv_selective_goods_details_why;
    private TextView tv_selective_goods_details_cate;

    private CheckBox cb_selective_goods_details_like;
    private CheckBox cb_selective_goods_details_saved;
    private MyGridView mgv_selective_goods_details_guess_goods;

    private CommendGridViewAdapter kiliCommendAdapter;
    private LoadPage mLoadPage;

    /**
     * Null until a details response parses, then replaced by each later response, so local changes
     * to the like count or collect status last only until the next fetch.
     */
    private GoodsSelective goodsSelective;
    /**
     * Set once in initData from the intent; it is the request key for getData and travels with the
     * like-count event.
     */
    private String mSelectedGoodsId;
    /**
     * Copied from the response image URL so the share dialog can attach the picture.
     */
    private String pic_url;
    /**
     * Built on the first tap of the more button and reused for later taps.
     */
    private FunctionPopWindow functionPopWindow;
    private View viewMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_selective_goods_details);

        iv_selective_goods_details_pic = findViewById(R.id.iv_selective_goods_details_pic);
        iv_selective_goods_details_name = findViewById(R.id.iv_selective_goods_details_name);
        tv_selective_goods_details_price = findViewById(R.id.tv_selective_goods_details_price);
        tv_selective_goods_details_sold = findViewById(R.id.tv_selective_goods_details_sold);
        tv_selective_goods_details_why = findViewById(R.id.tv_selective_goods_details_why);
        tv_selective_goods_details_cate = findViewById(R.id.tv_selective_goods_details_cate);
        cb_selective_goods_details_like = findViewById(R.id.cb_selective_goods_details_like);
        cb_selective_goods_details_saved = findViewById(R.id.cb_selective_goods_details_saved);

        // Width and height both use the screen width, so the image is square: a 1080-pixel-wide
        // screen gives a 1080 by 1080 image.
        int widthPixels = SystemHelper.getScreenInfo(this).widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, widthPixels);
        iv_selective_goods_details_pic.setLayoutParams(layoutParams);

        mgv_selective_goods_details_guess_goods = findViewById(R.id.mgv_selective_goods_details_guess_goods);
        mgv_selective_goods_details_guess_goods.setFocusable(false);
        kiliCommendAdapter = new CommendGridViewAdapter(this);
        mgv_selective_goods_details_guess_goods.setAdapter(kiliCommendAdapter);

        // All of these views report to this activity's onClick, which chooses the action by view
        // id.
        findViewById(R.id.iv_selective_goods_details_back).setOnClickListener(this);
        findViewById(R.id.bt_selective_goods_details_buy).setOnClickListener(this);
        iv_selective_goods_details_pic.setOnClickListener(this);
        tv_selective_goods_details_why.setOnClickListener(this);
        viewMore = findViewById(R.id.iv_selective_goods_details_more);
        viewMore.setOnClickListener(this);

        mgv_selective_goods_details_guess_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped recommendation is read back from the grid's adapter; a null item
                // opens nothing but the click is still tracked.
                SimpleGoodsDetail simpleGoodsDetail = (SimpleGoodsDetail) mgv_selective_goods_details_guess_goods.getItemAtPosition(position);
                if (simpleGoodsDetail != null)
                    enterGoodsDetails(simpleGoodsDetail.goods_id);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // By the time onClick runs, the CheckBox has already toggled, so isChecked() gives the new
        // state. goodsSelective stays null until the first response arrives; a click before then
        // is undone and changes nothing.
        cb_selective_goods_details_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsSelective == null) {
                    cb_selective_goods_details_like.setChecked(!cb_selective_goods_details_like.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                try {
                    String type;
                    // A checked box means the user has just liked it: a count of 12 becomes 13 and
                    // the id is stored under "selectivegoods" so initData checks the box on a
                    // later visit; unliking takes 12 back and removes the key.
                    if (cb_selective_goods_details_like.isChecked()) {
                        type = "fav";
                        goodsSelective.sham_goods_fav = goodsSelective.sham_goods_fav + 1;
                        SpUtil.setBoolean(MyShopApplication.getInstance(), "selectivegoods", goodsSelective.selected_goods_id, true);
                    } else {
                        type = "unfav";
                        goodsSelective.sham_goods_fav = goodsSelective.sham_goods_fav - 1;
                        SpUtil.remove(MyShopApplication.getInstance(), "selectivegoods", goodsSelective.selected_goods_id);
                    }
                    cb_selective_goods_details_like.setText(goodsSelective.sham_goods_fav + "");
                    uploadCheckState(type);
                    // Subscribers receive the new count together with the intent's id, so they can
                    // update the matching item.
                    EventBus.getDefault().post(new RefreshLikeNumEvent(goodsSelective.sham_goods_fav, mSelectedGoodsId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cb_selective_goods_details_saved.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Login is checked before anything else, so without login the box is forced
                    // unchecked whether or not the data has loaded.
                    if (!KiliUtils.checkLogin(getApplication())) {
                        cb_selective_goods_details_saved.setChecked(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Before the first response there is nothing to save, so the toggle is undone.
                    if (goodsSelective == null) {
                        cb_selective_goods_details_saved.setChecked(!cb_selective_goods_details_saved.isChecked());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    String type;
                    // The toggle follows collect_status from the server, not the box's own state:
                    // 0 becomes 1 and is sent as "collect", any other value becomes 0 and is sent
                    // as "uncollect".
                    if (goodsSelective.collect_status == 0) {
                        type = "collect";
                        goodsSelective.collect_status = 1;
                    } else {
                        type = "uncollect";
                        goodsSelective.collect_status = 0;
                    }
                    // Redraws the box from the new status, which overrides whatever state the tap
                    // left it in.
                    showCollectState(goodsSelective.collect_status == 1);

                    uploadCheckState(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLoadPage = findViewById(R.id.mLoadPage);
        // A retry from the load page shows page 0 and fetches again, the same steps initView and
        // onResume take.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getData();
            }
        });
        mLoadPage.switchPage(0);
        initStatBar();
    }

    private void initStatBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shared by the like and save paths with one of "fav", "unfav", "collect" or "uncollect"; it
     * reads goodsSelective, so callers only reach it after a response has loaded. The answer is
     * ignored and errors are only logged, so the local change stays even if the server rejects it.
     */
    private void uploadCheckState(String type) {
        String str_url = Constant.URL_SELECTED_GOODS_FAV;
        Map<String, String> params = new HashMap<>();
        params.put("selected_goods_id", goodsSelective.selected_goods_id);
        params.put("type", type);
        params.put("key", MyShopApplication.getInstance().getLoginKey());

        OkHttpUtils.post().url(str_url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {
            }
        });
    }

    @Override
    protected void initData() {

        // cb_selective_goods_details_like is used below, so initView must already have assigned
        // the views.
        mSelectedGoodsId = getIntent().getStringExtra("selected_goods_id");
        // With no id there is nothing to request, so the screen shows a message and closes.
        if (KiliUtils.isEmpty(mSelectedGoodsId)) {
            ToastUtil.toast("Selected goods not exist");
            finish();
            return;
        }

        // The like mark comes only from local preferences keyed by this id, which the like
        // listener writes; the server response sets the count but not the check.
        if (SpUtil.getBoolean(MyShopApplication.getInstance(), "selectivegoods", mSelectedGoodsId)) {
            cb_selective_goods_details_like.setChecked(true);
        }
    }

    private void getData() {
        String str_url = Constant.URL_SELECTED_GOODS_DETAILS;

        Map<String, String> params = new HashMap<>();
        // The login key goes with the request, and the collect_status in the response is read as
        // this user's saved state.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("selected_goods_id", mSelectedGoodsId);

        OkHttpUtils.get().url(str_url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Page 3 is shown as soon as any answer arrives; a reported error then
                    // switches to page 1.
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        mLoadPage.switchPage(1);
                        return;
                    }
                    // If parsing yields null the method returns, leaving the views as they were.
                    goodsSelective = new Gson().fromJson(result.datas, GoodsSelective.class);
                    if (goodsSelective == null) return;
                    pic_url = goodsSelective.goods_image_url;
                    ImageManager.load(getApplicationContext(), goodsSelective.goods_image_url, R.drawable.ic_goods_default, iv_selective_goods_details_pic);
                    iv_selective_goods_details_name.setText(KiliUtils.formatTitle(goodsSelective.goods_name));
                    // The price is the currency sign, a space, then the formatted promotion price.
                    tv_selective_goods_details_price.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(goodsSelective.goods_promotion_price));
                    tv_selective_goods_details_sold.setText("Sold: " + goodsSelective.sham_goods_salenum);

                    // The description may carry HTML markup, which Html.fromHtml renders; an empty
                    // description clears the old text.
                    if (KiliUtils.isEmpty(goodsSelective.short_desc))
                        tv_selective_goods_details_why.setText("");
                    else
                        tv_selective_goods_details_why.setText(Html.fromHtml(goodsSelective.short_desc));
                    tv_selective_goods_details_cate.setText("Category: " + goodsSelective.cate);

                    cb_selective_goods_details_like.setText(goodsSelective.sham_goods_fav + "");

                    // The saved state comes from the server's collect_status, unlike the like
                    // mark, which is kept locally.
                    showCollectState(goodsSelective.collect_status == 1);
                    // A null rec_list leaves the grid showing its previous items.
                    if (goodsSelective.rec_list != null) {
                        kiliCommendAdapter.setDatas(goodsSelective.rec_list);
                        kiliCommendAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while filling the views shows page 1, the same page used for
                    // request errors.
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume brings back fresh counts and saved state after returning from
        // another screen, and discards any local edits to goodsSelective.
        getData();
    }

    /**
     * Shows "Saved" with a checked box, or blank spaces with an unchecked box; when the user is
     * not logged in the box is left unchanged.
     */
    private void showCollectState(boolean isSaved) {
        if (goodsSelective == null) {
            ToastUtil.toast("Selective goods not exist");
            finish();
        }
        if (!KiliUtils.isLogin()) return;
        if (isSaved) {
            cb_selective_goods_details_saved.setText("Saved");
            cb_selective_goods_details_saved.setChecked(true);
        } else {
            cb_selective_goods_details_saved.setText("     ");
            cb_selective_goods_details_saved.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selective_goods_details_back:
                finish();
                break;
            // The buy button, the image and the description all open the full goods page for this
            // selection's goods_id once data has loaded.
            case R.id.bt_selective_goods_details_buy:
            case R.id.iv_selective_goods_details_pic:
            case R.id.tv_selective_goods_details_why:
                if (goodsSelective != null)
                    enterGoodsDetails(goodsSelective.goods_id);
                break;
            case R.id.iv_selective_goods_details_more:
                openMenu();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * goodsId can come from a recommendation rather than from goodsSelective, yet the page opens
     * only after goodsSelective has loaded; the target receives the id and the traffic source
     * "selective".
     */
    private void enterGoodsDetails(String goodsId) {
        if (goodsSelective != null) {
            Intent i = new Intent(getApplicationContext(), GoodsDetailsActivity.class);
            i.putExtra("goods_id", goodsId);
            i.putExtra("trafficSourceType", "selective");
            startActivity(i);
        }
    }

    /**
     * The popup and its share listener are created once; the listener reads goodsSelective when
     * tapped, so a share before loading throws inside the try, is printed, and opens no dialog.
     */
    private void openMenu() {
        if (functionPopWindow == null) {
            functionPopWindow = new FunctionPopWindow(this, new FunctionPopWindow.ShareListener() {
                @Override
                public void onShare() {
                    try {
                        // The link is the area's h5_prefix followed by "goods/" and the goods id,
                        // so id 42 gives the prefix then "goods/42".
                        String shareLink = MyShopApplication.mAreaConfig.h5_prefix + "goods/" + goodsSelective.goods_id;
                        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(
                                KiliUtils.formatTitle(goodsSelective.goods_name),
                                "Amazing product,try it out!",
                                pic_url, shareLink);
                        shareDialogFragment.show(getSupportFragmentManager(), "share");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        functionPopWindow.showPopWindow(viewMore);
    }
}
