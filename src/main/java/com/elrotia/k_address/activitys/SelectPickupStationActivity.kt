/*
 * Lets the user pick a pickup station for an area and hands the chosen station back to the caller.
 * The companion helper starts the screen with an area id and an optional current station. initView
 * reads those extras, sets up the list and pull-to-refresh, asks for the device location and
 * requests the station list from the view model. Stations reach setStations both from the observed
 * areaList and when a location fix arrives, and each pass adds distances and saved use counts
 * before sorting. Tapping a row returns that station and finishes, while leaving by toolbar or key
 * records an unselected tracking event.
 */
package com.elrotia.k_address.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrotia.base.utils.NumberUtils
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.manager.KLocationListener
import com.elrotia.data.manager.KLocationManager
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.k_address.EDIT_PICKUPSTATION_REQUEST_CODE
import com.elrotia.k_address.R
import com.elrotia.k_address.adapter.SelectPickupStationAdapter
import com.elrotia.k_address.databinding.AddressActivitySelectPickupStationBinding
import com.elrotia.k_address.viewmodel.PickupStationSelectViewModel
import com.elrotia.widgets.loading.LoadPage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SelectPickupStationActivity :
    BaseAppActivity<PickupStationSelectViewModel, AddressActivitySelectPickupStationBinding>() {
    /**
     * Assigned in initView and disposed in onDestroy, so onDestroy depends on initView having run.
     */
    private lateinit var kLocationManager: KLocationManager

    private var areaId: Long? = null
    private val viewModel by viewModels<CdnCacheViewModel>()

    // 当前选中项
    private var selectedStation: PickupStationBean? = null

    companion object {
        /**
         * The station extra is added only when non-null, so the receiving cast yields null when no
         * station was given; the result comes back under EDIT_PICKUPSTATION_REQUEST_CODE.
         */
        fun startSelectPickupStationActivityForResult(
            activity: Activity,
            areaId: Long?,
            pickupStation: PickupStationBean?
        ) {
            val intent = Intent(activity, SelectPickupStationActivity::class.java)
            intent.putExtra("pickup_station_area_id", areaId)
            pickupStation?.let { intent.putExtra("pickup_station_bean", it) }
            activity.startActivityForResult(intent, EDIT_PICKUPSTATION_REQUEST_CODE)
        }
    }

    private var adapter: SelectPickupStationAdapter = SelectPickupStationAdapter(arrayListOf())

    /**
     * Stays null until a location fix succeeds; while null, sortPickupStations leaves each
     * station's distance as it was.
     */
    private var currentLatLng: LatLng? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
        setupListeners()
        loadIntentData()

        //获取用户位置
        kLocationManager = KLocationManager(this)
        // The fix may come before or after the list loads; on success the already loaded list is
        // sorted again, so distances apply in either order. Denied permission or failure leaves
        // the list sorted without new distances.
        kLocationManager.getLocation(object : KLocationListener {
            override fun onSuccess(latLng: LatLng) {
                currentLatLng = latLng
                val value = mViewModel.areaList.value
                if (value != null && value.isNotEmpty()) {
                    setStations(mViewModel.areaList.value!!)
                }
            }

            override fun notPermission() {
            }

            override fun onFail() {
            }

        })

        mDataBinding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        mDataBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }

        // A null area id is sent as 0.
        mViewModel.getPickUpList(areaId ?: 0L)
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(
                baseAdapter,
                view,
                position
            )
        }

        // Retry reloads only when areaId is non-null, which holds once loadIntentData has read an
        // intent.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                areaId?.let {
                    mViewModel.getPickUpList(it)
                }
            }

        })
    }

    /**
     * The position indexes adapter.dataList, which is the sorted list. The result code passed is
     * EDIT_PICKUPSTATION_REQUEST_CODE itself, so callers must compare against that value.
     */
    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        trackSelection(true)
        val data = adapter.dataList[position]
        val resultIntent = Intent().apply {
            putExtra("pickup_station_bean", data)
        }
        setResult(EDIT_PICKUPSTATION_REQUEST_CODE, resultIntent)
        finish()
    }

    private fun loadIntentData() {
        intent?.let {
            // getLongExtra falls back to 0, so a missing extra gives 0 here, not null.
            areaId = it.getLongExtra("pickup_station_area_id", 0)
            selectedStation = it.getSerializableExtra("pickup_station_bean") as? PickupStationBean
            // Marks the previously chosen station in the list.
            adapter.setCheck(selectedStation)
        }
    }

    private fun setupRecyclerView() {
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setEnableRefresh(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.address_divider,
                        null
                    )!!
                )
            }
        )
        mDataBinding.recyclerView.adapter = adapter
    }

    private fun onNavigationClick(view: View) {
        trackSelection(false)
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun onRefresh(layout: RefreshLayout) {
        mViewModel.getPickUpList(areaId ?: 0)
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * Sends "true" for a selection and "false" for leaving without one. Tracking errors are caught
     * and printed so they cannot stop the screen from finishing.
     */
    private fun trackSelection(icClick: Boolean) {
        try {
            TrackManager.sensorTrack(
                TrackConstant.BizEvent.CHOOSE_PICKUP_STATION,
                "state" to icClick.toString(),
                "method" to "selectByRegion"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun layoutId(): Int = R.layout.address_activity_select_pickup_station

    override fun onDestroy() {
        super.onDestroy()
        kLocationManager.dispose()
    }

    override fun createObserver() {
        mViewModel.areaList.observe(this) {
            // The !! throws if the view model ever posts null.
            setStations(it!!)
        }
    }

    /**
     * An empty list returns early, so the adapter keeps whatever it showed before.
     */
    fun setStations(currentPickupStations: List<PickupStationBean>) {
        if (currentPickupStations.isEmpty()) {
            return
        }

        // 根据用户位置更新距离并排序
        val sortedStations = sortPickupStations(
            currentPickupStations
        )
        adapter.setList(sortedStations)
    }

    /**
     * Writes distance and useCount into the passed beans in place, then returns a new sorted list.
     * Use counts come from a JSON map in MMKV keyed by station id as a string. Example: A at 1.2
     * with 3 uses, B without coordinates, C at 1.2 with 5 uses sorts to C, A, B.
     */
    fun sortPickupStations(
        currentPickupStations: List<PickupStationBean>
    ): List<PickupStationBean> {
        // 从 MMKV 获取使用次数数据
        val countMap: Map<String, Int>? = MMKVManager
            .getString("pickup_station_save_count_key")
            ?.takeIf { it.isNotEmpty() }
            ?.let { json ->
                val type = object : TypeToken<Map<String, Int>>() {}.type
                Gson().fromJson<Map<String, Int>>(json, type)
            }
        // 更新站点信息
        currentPickupStations.forEach { station ->
            currentLatLng?.let { point ->
                val latitude = station.latitude
                val longitude = station.longitude
                // A missing coordinate stores -1.0, which the comparator treats as farthest.
                station.distance = if (latitude != null && longitude != null) {
                    NumberUtils.calculateDistance(
                        point.latitude,
                        point.longitude,
                        latitude,
                        longitude
                    )
                } else {
                    -1.0
                }
            }


            countMap?.let { map ->
                val key = station.id.toString()
                // Stations absent from the map keep their existing useCount.
                if (map.containsKey(key)) {
                    station.useCount = map[key] ?: 0
                }
            }
        }

        // 排序逻辑
        return currentPickupStations.sortedWith(
            compareBy<PickupStationBean> {
                // Mapping -1.0 to Double.MAX_VALUE sinks stations without a distance to the end.
                // Ties go to more uses first, then to the higher id.
                if (it.distance == -1.0) Double.MAX_VALUE
                else it.distance
            }.thenByDescending { it.useCount }
                .thenByDescending { it.id })
    }

    /**
     * Runs for every key event, not only back, and each call records an unselected event before
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        trackSelection(false)
        return super.onKeyDown(keyCode, event)
    }
}
