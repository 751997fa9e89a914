/*
 * Shows the goods of one flash-sale slot in a list. newInstance stores the slot in the fragment
 * arguments, and onCreate reads it back. Each onCreateView inflates the layout, binds the list and
 * the LoadPage, then requests the slot's goods by its hour. The reply fills a new
 * FlashSaleAdapter, whose grab button is enabled only when the slot's text matches one of two
 * running-status strings.
 */
package net.elrotia.shop.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.FlashSaleAdapter;
import net.elrotia.shop.bean.FlashGoodsNew;
import net.elrotia.shop.bean.FlashSaleNewResult;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.http.MyStringCallback;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class FlashSaleFragment extends BaseFragment {
    public int page = 1;
    private ListView mListView;
    private FlashSaleAdapter adapter;
    private LoadPage mLoadPage;
    private static final String SCENE = "scene";
    private FlashSaleNewResult.Scene scene;


    /**
     * The scene is passed as a Serializable argument, so it survives the framework recreating the
     * fragment from its arguments.
     */
    public static FlashSaleFragment newInstance(FlashSaleNewResult.Scene scene) {
        FlashSaleFragment fragment = new FlashSaleFragment();
        Bundle args = new Bundle();
        args.putSerializable(SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //get bundle
            Bundle bundle = getArguments();
            // A missing arguments bundle throws inside this block and is only logged. A null scene
            // instead closes the whole host activity.
            scene = (FlashSaleNewResult.Scene) bundle.getSerializable(SCENE);
            if (scene == null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is inherited and must be set before initView, which looks up its child views.
        mView = inflater.inflate(R.layout.fragment_flashsale, container, false);
        initView();
        loadDatas();
        return mView;
    }

    private void loadDatas() {
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales");
        Map<String, String> params = new HashMap<>();
        // Fixed tracking parameters and a size of 40 are always sent. The hour is added only when
        // a scene was received.
        params.put("tst", "home");
        params.put("tsu", "app/home");
        params.put("size", "40");
        if(scene != null) {
            params.put("hour", scene.hour);
        }

        OkHttpUtils.get().url(url).params(params).build().execute(new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("onError: " + e.getMessage() + "---" + e.getCause());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.e("response: " + s);
                try {
                    FlashSaleNewResult flashSaleTimeDataResult = new Gson().fromJson(s,FlashSaleNewResult.class);
                    if (flashSaleTimeDataResult != null) {
                        List<FlashGoodsNew> goodsList = flashSaleTimeDataResult.data;
                        // A null or empty list shows page 2, which is kept apart from page 1, the
                        // page used for request and parse failures.
                        if (goodsList != null && goodsList.size() != 0) {
                            mLoadPage.switchPage(3);
                            // A fresh adapter is built on each successful load, so a retry
                            // replaces the earlier list rather than adding to it.
                            adapter = new FlashSaleAdapter(getContext());
                            adapter.setDatas(goodsList);
                            // The match is exact and case-sensitive against the two status
                            // strings, and any other text disables grabbing.
                            adapter.setGrabButtonStatus("In Progress".equals(scene.text) ||
                                    "On Going".equals(scene.text));
                            mListView.setAdapter(adapter);
                        } else {
                            mLoadPage.switchPage(2);
                        }
                    } else {
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });

    }

    private void initView() {
        mListView = (ListView) mView.findViewById(R.id.mListView);
        initLoadPage();
    }


    private void initLoadPage() {
        mLoadPage = (LoadPage) mView.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // A retry returns the LoadPage to page 0 and repeats the same hour request.
                mLoadPage.switchPage(0);
                loadDatas();
            }
        });
        mLoadPage.switchPage(0);

    }

}
