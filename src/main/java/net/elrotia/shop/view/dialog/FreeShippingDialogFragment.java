/*
 * Lets the user pick a delivery province and then a city for one product, fetches the postage tip
 * for that city and hands the address and tip back to the goods details screen. onCreateView wires
 * the views and calls initData, which loads the top-level list (area id "0") into both the
 * provinces cache and the shown list. Tapping a province switches to the city tab and loads that
 * province's cities. Tapping a city saves the choice to preferences, requests the postage tip and
 * dismisses. Both loads answer asynchronously into the shared cityLists that the adapter draws,
 * and selectCityType tells the item click which level a tap belongs to.
 */
package net.elrotia.shop.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.CityList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class FreeShippingDialogFragment extends DialogFragment {

    /**
     * Cache of the top-level list, filled only by a load with area id "0" and copied back into
     * cityLists whenever the province tab is checked.
     */
    private List<CityList> provinces = new ArrayList<>();
    /**
     * Cache of the current province's cities; emptied when a new province is tapped and refilled
     * only by a load whose area id still matches selectProvince.
     */
    private List<CityList> cities = new ArrayList<>();
    /**
     * The list the adapter draws and that item clicks index into. It is a separate list from both
     * caches, so clearing it never empties a cache.
     */
    private List<CityList> cityLists = new ArrayList<>();
    private CityAdapter cityAdapter;

    private TextView tv_free_shipping_area;
    private TextView tv_free_shipping_tips;
    /**
     * 0 while the province tab is active and 1 for the city tab; only the tab listener changes it,
     * and the item click reads it to treat a tap as a province or a city pick.
     */
    private int selectCityType;
    private RadioButton rb_free_shipping_prov;
    private RadioButton rb_free_shipping_city;
    /**
     * Kept after the city tab opens; it builds the address text and lets loadingAddressListData
     * drop city lists for provinces no longer chosen.
     */
    private CityList selectProvince;
    private CityList selectCity;
    /**
     * Both ids come from the arguments and are sent, with the city id, in the postage tip request.
     */
    private String transportId;
    private String goodsId;

    /**
     * Static, so it holds the activity from the most recent newInstance call until that dialog is
     * destroyed. getPostageTips reports the chosen address to the fragment's current activity.
     */
    private static GoodsDetailsActivity mActivity;

    /**
     * Both ids are stored with putSerializable and read back in onCreate with getString under the
     * same keys, which works because each value is a String.
     */
    public static FreeShippingDialogFragment newInstance(GoodsDetailsActivity goodsDetailsActivity, String transportId, String goodsId) {
        mActivity = goodsDetailsActivity;
        FreeShippingDialogFragment dialogFragment = new FreeShippingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("transportId", transportId);
        bundle.putSerializable("goodsId", goodsId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments the exception is caught and both ids stay null.
        try {
            Bundle bundle = getArguments();
            transportId = bundle.getString("transportId");
            goodsId = bundle.getString("goodsId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done before the view is returned because DialogFragment adds that view to the dialog
        // afterwards, and window features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout size is dropped; onStart sets the window
        // size instead.
        View view = inflater.inflate(R.layout.fragment_dialog_free_shipping, null);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        ListView lv_free_shipping = (ListView) view.findViewById(R.id.lv_free_shipping);
        RadioGroup rg_free_shipping_city = (RadioGroup) view.findViewById(R.id.rg_free_shipping_city);
        tv_free_shipping_area = (TextView) view.findViewById(R.id.tv_free_shipping_area);
        tv_free_shipping_tips = (TextView) view.findViewById(R.id.tv_free_shipping_tips);
        rb_free_shipping_prov = (RadioButton) view.findViewById(R.id.rb_free_shipping_prov);
        rb_free_shipping_city = (RadioButton) view.findViewById(R.id.rb_free_shipping_city);
        // Second reference to the tab group, captured by the item click listener to switch to the
        // city tab.
        RadioGroup rgFreeShippingCity = rg_free_shipping_city;

        // Switching tabs only copies the matching cache into cityLists and never reloads; the city
        // tab shows whatever the last accepted city load left, which may be empty.
        rg_free_shipping_city.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_free_shipping_prov:
                        selectCityType = 0;
                        cityLists.clear();
                        cityLists.addAll(provinces);
                        cityAdapter.notifyDataSetChanged();

                        break;
                    case R.id.rb_free_shipping_city:
                        cityLists.clear();
                        cityLists.addAll(cities);
                        cityAdapter.notifyDataSetChanged();

                        selectCityType = 1;
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

            }
        });

        // Must exist before the tab listener or any load callback runs, because both call
        // notifyDataSetChanged on it.
        cityAdapter = new CityAdapter();
        lv_free_shipping.setAdapter(cityAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeShippingDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Starts the top-level load; until it answers, the list is empty.
        initData();

        lv_free_shipping.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position indexes cityLists, which matches what the adapter drew for the
                    // tapped row.
                    CityList cityList = cityLists.get(position);
                    // Clears the flags only of the objects now shown, so the other cache keeps its
                    // own bold entry.
                    cityAdapter.clearSelect();
                    if (selectCityType == 0) {
                        selectProvince = cityList;
                        rb_free_shipping_prov.setText(cityList.getArea_name());
                        // check() runs the tab listener right away. That sets selectCityType to 1
                        // and shows an empty city list until the new load fills it.
                        cities.clear();
                        rgFreeShippingCity.check(R.id.rb_free_shipping_city);
                        rb_free_shipping_city.setVisibility(View.VISIBLE);

                        loadingAddressListData(cityList.getArea_id());
                    } else {
                        selectCity = cityList;
                        rb_free_shipping_city.setText(cityList.getArea_name());

                        // Joined as "province, city"; for province P and city C the text is "P,
                        // C".
                        String address = selectProvince.getArea_name() + ", " + selectCity.getArea_name();
                        tv_free_shipping_area.setText(address);
                        getPostageTips(cityList.getArea_id(), address);
                        // The four preference keys are written only on a city pick, and the
                        // province pair only when a province is set.
                        SpUtil.setString(getContext(), "cityId", cityList.getArea_id());
                        SpUtil.setString(getContext(), "cityName", cityList.getArea_name());
                        if (selectProvince != null) {
                            SpUtil.setString(getContext(), "provinceId", selectProvince.getArea_id());
                            SpUtil.setString(getContext(), "provinceName", selectProvince.getArea_name());
                        }
                        // Dismissed before the tip request answers; that callback updates the
                        // activity and tip view later.
                        FreeShippingDialogFragment.this.dismiss();
                    }
                    // On a province tap cityLists already holds the city cache, so this flag lands
                    // on the province object inside provinces and shows it bold when the province
                    // tab is checked again.
                    cityList.selected = true;
                    cityAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tracked even when the try block above threw.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return view;
    }

    /**
     * Posts the city, transport and goods ids, reads datas.postage.fee_tips, passes the address
     * and tip to the activity, then shows the tip or hides the line when it is empty.
     */
    private void getPostageTips(String cityId,String address) {
        String url = Constant.URL_GET_POSTAGE_TIPS;
        HashMap params = new HashMap(10);
        params.put("area_id", cityId);
        params.put("transport_id", transportId);
        params.put("goods_id", goodsId);
        // Taken before the request because the caller dismisses the fragment right away, and a
        // detached fragment's getActivity returns null.
        final GoodsDetailsActivity activity = (GoodsDetailsActivity) getActivity();

        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {

                try {
                    JSONObject jsonObject = new JSONObject(responseResult.datas);
                    // If "postage" is absent, optJSONObject gives null and the next line throws;
                    // the catch then leaves both the activity and the tip view unchanged.
                    JSONObject postage = jsonObject.optJSONObject("postage");
                    String fee_tips = postage.optString("fee_tips");

                    activity.setAddressInfo(address,fee_tips);

                    if (KiliUtils.isEmpty(fee_tips)) {
                        tv_free_shipping_tips.setVisibility(View.GONE);
                    } else {
                        tv_free_shipping_tips.setVisibility(View.VISIBLE);
                        tv_free_shipping_tips.setText(fee_tips);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initData() {
        loadingAddressListData("0");
    }

    /**
     * Fetches children of an area: "0" asks for the top-level list, any other id for that
     * province's cities.
     */
    public void loadingAddressListData(final String areaId) {
        String url = Constant.URL_GET_CITY_GOODS_DETAIL;
        HashMap params = new HashMap(10);
        params.put("area_id", areaId);
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                // A null response is ignored, an error is shown as a toast, and only code 200 is
                // parsed; getString throws when area_list is absent, and the catch skips the
                // update.
                if (responseResult != null) {
                    try {
                        if (responseResult.hasError()) {
                            ToastUtil.toast(responseResult.error);
                        } else if (responseResult.code == 200) {
                            JSONObject jsonObject = new JSONObject(responseResult.datas);
                            String area_list = jsonObject.getString("area_list");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<ArrayList<CityList>>() {
                            }.getType();
                            ArrayList<CityList> cityList = gson.fromJson(area_list, listType);
                            // An empty or missing list, or one for a province no longer picked, is
                            // ignored.
                            if (cityList != null && cityList.size() > 0 && ("0".equals(areaId)
                                    || (selectProvince != null && areaId.equals(selectProvince.getArea_id())))) {
                                cityLists.clear();
                                cityLists.addAll(cityList);
                                cityAdapter.notifyDataSetChanged();
                                // The id decides which cache gets the list: "0" refreshes
                                // provinces, any other id replaces cities.
                                if ("0".equals(areaId)) {
                                    provinces.clear();
                                    provinces.addAll(cityList);
                                } else {
                                    cities.clear();
                                    cities.addAll(cityList);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog window exists, so the layout below is applied each
        // time the dialog is shown.
        Window window = getDialog().getWindow();
        //设置边缘无间隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height and anchored at the bottom with the dialogAnim style.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Draws cityLists with the selected entry in bold; getItem returns the position rather than
     * the object, and each call inflates a new row without reusing convertView.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cityLists == null ? 0 : cityLists.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_city_goods_detail, parent, false);
            TextView tv_city_name = itemView.findViewById(R.id.tv_city_name);
            CityList cityList = cityLists.get(position);
            tv_city_name.setText(cityList.getArea_name());
            if (cityList.selected) {
                KiliUtils.setTextBold(tv_city_name, true);
            } else {
                KiliUtils.setTextBold(tv_city_name, false);
            }

            return itemView;
        }

        /**
         * Resets only the objects currently in cityLists, not the cache that is not shown.
         */
        public void clearSelect() {
            for (CityList cityList : cityLists) {
                cityList.selected = false;
            }
        }
    }

    /**
     * These lifecycle overrides each call super and then forward the event to the analytics
     * auto-track helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static activity only if it still belongs to this fragment, so an activity
        // stored by a later newInstance call is kept.
        if (mActivity == getActivity()) {
            mActivity = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
