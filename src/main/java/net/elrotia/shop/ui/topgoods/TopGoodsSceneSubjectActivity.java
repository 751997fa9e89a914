/*
 * Shows one top-selection scene: a header with title, date, subtitle, description and banner
 * image, followed by a list of content blocks and a no-more footer. initData reads the scene id
 * from the intent extra sceneId and closes the activity when it is empty. Otherwise loadUIData
 * fetches the scene with that id appended to the URL and fills the header and the adapter. The
 * same id and the loaded title build the share link in onClick.
 */
package net.elrotia.shop.ui.topgoods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TopGoodsSceneSubjectAdapter;
import net.elrotia.shop.bean.TopGoodsSceneDetails;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class TopGoodsSceneSubjectActivity extends BaseActivity{
    private LoadPage mLoadPage;
    private TopGoodsSceneSubjectAdapter mAdapter;
    private TextView tv_header_scene_subject_title;
    private TextView tv_header_scene_subject_time;
    private TextView tv_header_scene_subject_subtitle;
    private TextView tv_header_scene_subject_desc;
    private ImageView iv_header_scene_subject_pic;
    /**
     * Set only in initData; both the request URL and the share link append it.
     */
    private String mSceneId;
    /**
     * Null until the scene loads, and onClick substitutes an empty string while it is null.
     */
    private String title;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_top_goods_scene_subject);
        KiliUtils.initTitle(this,R.string.text_top_selection_2);

        ListView lv = findViewById(R.id.lv_top_goods_scene_subject);
        // The header is inflated without a parent and added to the list before setAdapter, the
        // order older ListView versions require for header views.
        View header_scene_subject = LayoutInflater.from(this).inflate(R.layout.header_scene_subject, null);
        tv_header_scene_subject_title = header_scene_subject.findViewById(R.id.tv_header_scene_subject_title);
        tv_header_scene_subject_time = header_scene_subject.findViewById(R.id.tv_header_scene_subject_time);
        tv_header_scene_subject_subtitle = header_scene_subject.findViewById(R.id.tv_header_scene_subject_subtitle);
        tv_header_scene_subject_desc = header_scene_subject.findViewById(R.id.tv_header_scene_subject_desc);
        iv_header_scene_subject_pic = header_scene_subject.findViewById(R.id.iv_header_scene_subject_pic);
        // Applies the scene font to the title view only.
        KiliUtils.showSceneSubjectFont(tv_header_scene_subject_title);
        lv.addHeaderView(header_scene_subject);
        mAdapter = new TopGoodsSceneSubjectAdapter();
        lv.setAdapter(mAdapter);

        findViewById(R.id.iv_scene_subject_share).setOnClickListener(this);
        //footer
        View footerNoMore = LayoutInflater.from(this).inflate(R.layout.footer_no_more, lv,false);
        // The footer is inflated against the list for layout params but attached by addFooterView,
        // so it follows the last block whatever the load result.
        lv.addFooterView(footerNoMore);
        initLoadPage();

    }
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry shows the initial state again and requests the same scene.
                mLoadPage.switchPage(0);
                loadUIData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        mSceneId = getIntent().getStringExtra("sceneId");
        // With no id the activity shows a toast, closes, and skips the request, so no URL is built
        // without an id.
        if (KiliUtils.isEmpty(mSceneId)) {
            ToastUtil.toast(getString(R.string.text_not_exist));
            finish();
            return;
        }
        loadUIData();
    }
    private void loadUIData() {
        OkHttpUtils.get().url(Constant.URL_TOP_GOODS_POP_SCENE_PAGE +mSceneId).build().execute(new CommonCallback() {
            @Override
            public void onError(Call request, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response)  {
                try {
                    mLoadPage.switchPage(3);
                    // If parsing yields null, reading result.title throws and the catch switches
                    // to the error state.
                    TopGoodsSceneDetails result = new Gson().fromJson(response.datas, TopGoodsSceneDetails.class);
                    title = result.title;
                    tv_header_scene_subject_title.setText(title);
                    tv_header_scene_subject_time.setText(result.create_date);
                    tv_header_scene_subject_subtitle.setText(result.subtitle);
                    tv_header_scene_subject_desc.setText(result.content);
                    ImageManager.load(TopGoodsSceneSubjectActivity.this,result.app_banner_url, R.drawable.ic_top_goods_scene_img,iv_header_scene_subject_pic);
                    // The header fields are filled before this check, so they stay set when the
                    // empty state is shown.
                    if (result.block_content != null && result.block_content.size() != 0) {
                        // Blocks reach the list only through the adapter's addScenes.
                        mAdapter.addScenes(result.block_content);
                    }else {
                        mLoadPage.switchPage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scene_subject_share) {
            // The link is the scene detail path plus a slash and the scene id, for example ending
            // in /tselectionDetail/42 when sceneId is 42.
            KiliUtils.share(this, getString(R.string.text_top_goods_scene_share)+(title == null ? "" : title), "", "", KiliUtils.getWholeUrlNew("/tselectionDetail") + "/" + mSceneId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
