/*
 * Shows the areas that share a parent with a given area and returns the one the user taps. The
 * caller passes an AreaBean under "area"; initView reads it, asks the view model for areas with
 * its parentId, and the observer marks the entry with the same id as chosen before filling the
 * adapter. A tap sends that entry back and finishes. Taps, toolbar navigation and key presses each
 * log a tracking event whose tier comes from the first item's deep value.
 */
package com.elrotia.k_address.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.k_address.R
import com.elrotia.k_address.SELECT_AREAS_REQUEST_CODE
import com.elrotia.k_address.adapter.SelectAreaAdapter
import com.elrotia.k_address.databinding.AddressActivitySelectAreaBinding
import com.elrotia.k_address.viewmodel.AddressSelectViewModel
import com.elrotia.widgets.loading.LoadPage

class SelectAreaActivity: BaseAppActivity<AddressSelectViewModel, AddressActivitySelectAreaBinding>() {

    companion object {
        /**
         * The extra is read back with getSerializableExtra, so AreaBean must be Serializable for
         * the screen to find it.
         */
        fun startAddressSelectActivityForResult(activity: Activity, areaBean: AreaBean) {
            val intent = Intent(activity, SelectAreaActivity::class.java)
            intent.putExtra("area", areaBean)
            activity.startActivityForResult(intent, SELECT_AREAS_REQUEST_CODE)
        }
    }

    private var selectedArea: AreaBean? = null
    private var adapter: SelectAreaAdapter = SelectAreaAdapter(mutableListOf())

    private fun initListeners() {
        // The tap is tracked as a click before the screen closes, and position indexes dataList
        // directly.
        adapter.setOnItemClickListener { _, _, position ->
            trackSelection(true)
            // The item is returned under the same "area" key the caller sent.
            val areaBean = adapter.dataList[position]
            val intent = Intent()
            intent.putExtra("area", areaBean)
            // The result code is the request constant rather than RESULT_OK, so the caller must
            // compare against SELECT_AREAS_REQUEST_CODE.
            setResult(SELECT_AREAS_REQUEST_CODE, intent)
            finish()
        }
        // A retry from the load page repeats the same parentId query, and does nothing if no area
        // was passed in.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                selectedArea?.let {
                    mViewModel.getAreaList(it.parentId)
                }
            }
        })
    }
    private fun initRecyclerView() {
        mDataBinding.refreshLayout.setEnableLoadMore(false).setEnableRefresh(true)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        mDataBinding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            // The !! throws at startup if the divider drawable cannot be loaded.
            setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.address_divider, null)!!)
        })
        mDataBinding.recyclerView.adapter = adapter
    }

    fun loadSelectedArea() {
        if (intent != null) {
            // Without this extra selectedArea stays null, so no list is requested and the title is
            // left unchanged.
            selectedArea = intent.getSerializableExtra("area") as AreaBean?
        }
    }

    /**
     * A first item with deep 2 logs the second tier, 3 the third, and any other value the first;
     * an empty list logs nothing, and any exception is printed, not thrown.
     */
    fun trackSelection(icClick: Boolean) {
        try {
            if (adapter.data.isNotEmpty()) {
                when (adapter.data[0].deep) {
                    2 ->{
                        TrackManager.sensorTrack(TrackConstant.BizEvent.Choose_Second_Tier_Address,"addressState" to "$icClick")
                    }
                    3 -> {
                        TrackManager.sensorTrack(TrackConstant.BizEvent.Choose_Third_Tier_Address,"addressState" to "$icClick")
                    }
                    else -> {
                        TrackManager.sensorTrack(TrackConstant.BizEvent.Choose_First_Tier_Address,"addressState" to "$icClick")
                    }
                }
            }
        }catch (e: Exception) {
            e. printStackTrace()
        }
    }

    override fun createObserver() {
        // Results are shown only while selectedArea is set; if its id is 5, the item with id 5
        // gets isChoice true, and an id of 0 or less marks nothing.
        mViewModel.areaList.observe(this) {
            if (selectedArea != null) {
                if (selectedArea!!.id > 0) {
                    val seleId = selectedArea!!.id
                    it?.let {
                        it.forEach { i ->
                            if (seleId == i.id) {
                                i.isChoice = true
                            }
                        }
                    }
                }
                adapter.setList(it)
            }
        }
    }

    override fun getToolbar() = mDataBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        initListeners()
        // This must run before the fetch below, which reads the parentId it sets.
        loadSelectedArea()

        selectedArea?.let {
            mViewModel.getAreaList(it.parentId)
            mDataBinding.toolbar.title = "Select ${it.hint}"
        }

        //选择地址状态落点
        mDataBinding.toolbar.setNavigationOnClickListener {
            trackSelection(false)
            finish()
        }
    }

    override fun layoutId() = R.layout.address_activity_select_area
    /**
     * Runs for every key, not just back, so each press logs a non-click event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        trackSelection(false)
        return super.onKeyDown(keyCode, event)
    }
}
