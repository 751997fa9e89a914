/*
 * Shows the goods of one flash-sale time slot in a list. newInstance passes the slot's Scene in
 * through the fragment arguments, and onCreate reads it back. onCreateView then finds the views,
 * puts the load page into its loading state and fetches the slot's goods. The HTTP callback moves
 * the load page to its failure, empty or content state, and the load page's retry listener runs
 * the same fetch again.
 */
package net.elrotia.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.adapter.FlashSaleAdapter;
import net.elrotia.shop.bean.FlashGoodsNew;
import net.elrotia.shop.bean.FlashSaleNewResult;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.http.MyStringCallback;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class FlashSaleFragment extends BaseFragment {
    public int page = 1;
    private ListView mListView;
    private static final String SCENE = "scene";

    private FlashSaleNewResult.Scene scene;
    private LoadPage mLoadPage;

    private FlashSaleAdapter adapter;

    /**
     * Storing the Scene in the arguments bundle lets onCreate recover it when the system recreates
     * the fragment, so Scene has to be Serializable.
     */
    public static FlashSaleFragment newInstance(FlashSaleNewResult.Scene scenef) {
        FlashSaleFragment fragment = new FlashSaleFragment();
        Bundle args = new Bundle();
        args.putSerializable(SCENE, scenef);
        fragment.setArguments(args);
        return fragment;
    }

    public FlashSaleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            scene = (FlashSaleNewResult.Scene) getArguments().getSerializable(SCENE);
            // Without a scene the fragment closes its host activity; any exception here, such as
            // missing arguments, is only printed and leaves scene null.
            if (scene == null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_flashsale, container, false);
        // initView must run before loadDatas because the request callbacks use the mListView and
        // mLoadPage it looks up.
        initView();
        loadDatas();
        return mView;
    }

    // Load page states: 0 loading, 1 failure, 2 no data, 3 content
    private void loadDatas() {
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales");
        Map<String, String> params = new HashMap<>();
        // Asks for up to 40 goods in one request; hour selects the time slot and is left out when
        // no scene is set.
        params.put("size", "40");
        if (scene != null)
            params.put("hour", scene.hour);

        OkHttpUtils.get().url(url).params(params).build().execute(new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("onError: " + e.getMessage()+"---"+e.getCause());
                mLoadPage.switchPage(1);
            }
            @Override
            public void onResponse(String response) {
                LogUtils.e("response: " + response);
                try {
                    FlashSaleNewResult flashSaleNewResult = new Gson().fromJson(response, FlashSaleNewResult.class);
                    if (flashSaleNewResult != null) {
                        List<FlashGoodsNew> flashGoodzz=flashSaleNewResult.data;
                        // A parsed result with a null or empty data list shows the no-data state
                        // (2), while a null parse result or any exception while handling the
                        // response shows failure (1).
                        if(flashGoodzz==null||flashGoodzz.size()==0){
                            mLoadPage.switchPage(2);
                        }else {
                            mLoadPage.switchPage(3);
                            // Each successful load builds a fresh adapter, so a retry replaces the
                            // earlier list instead of adding to it.
                            adapter=new FlashSaleAdapter(getContext());
                            adapter.setDatas(flashGoodzz);
                            // The grab button is enabled only for a running sale
                            adapter.setGrabButtonStatus("In Progress".equals(scene.text )||"On Going".equals(scene.text));
                            mListView.setAdapter(adapter);
                        }
                    } else
                        mLoadPage.switchPage(1);

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });

    }

    private void initView() {
        // The tab event is tracked once per view creation, with the scene's hour as its value.
        if (scene != null)
            KiliTracker.getInstance().trackEvent(Constant_Event.TIME_TAB, Constant_Event.Action_Type.TEXT_BUTTON, Constant_Event.Ref_Type.ORDER,scene.hour);
        mListView = (ListView) mView.findViewById(R.id.mListView);
        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) mView.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry first shows the loading state again, then repeats the same request with
                // the same hour.
                mLoadPage.switchPage(0);
                loadDatas();
            }
        });
        // Stays in the loading state (0) until the request's callback switches it.
        mLoadPage.switchPage(0);
    }

}
