/*
 * Lets the user pick an address level by level inside a hosting address dialog, with one tab and
 * one list adapter per level name from the country info. The first level loads on start with the
 * country id as parent. Each loaded list arrives through the view model's observer, is stored by
 * level and shown at once. Tapping a non-leaf item updates the tabs and requests the next level.
 * Tapping a leaf sends the chosen item of every level up to that one to the dialog's callback and
 * closes the dialog.
 */
package com.elrotia.k_address.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.k_address.adapter.SelectAreaAdapter
import com.elrotia.k_address.bean.AddressTabBean
import com.elrotia.k_address.databinding.AddressFragmentSelectAddressBinding
import com.elrotia.k_address.dialog.AddressDialogFragment
import com.elrotia.k_address.viewmodel.AddressSelectFragmentViewModel
import com.elrotia.k_address.widgets.AddressTabItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AddressSelectFragment :
    BaseAppFragment<AddressSelectFragmentViewModel, AddressFragmentSelectAddressBinding>() {

    /**
     * Taken from parentFragment in initView; it receives the finished address and is dismissed
     * after a leaf pick.
     */
    private lateinit var addressDialogFragment: AddressDialogFragment

    // 存储tab数据
    private val tabs = mutableListOf<AddressTabBean>()

    // 存储tab视图
    private val tabViews = mutableListOf<AddressTabItemView>()

    // 存储各层级数据
    private val areaLists = mutableMapOf<Int, List<AreaBean>?>()

    // 存储对应层级的Adapter
    private var adapters = mutableMapOf<Int, SelectAreaAdapter>()

    override fun createObserver() {
        // Each result carries its level, so a finished load switches the list to that level's
        // adapter without a tab tap.
        mViewModel.areaTabData.observe(this) { bean ->
            // 更新数据
            areaLists[bean.position] = bean.areaBean
            adapters[bean.position]?.setList(bean.areaBean)
            mDataBinding.recyclerview.adapter = adapters[bean.position]
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The fragment must be hosted by an AddressDialogFragment, or this cast throws.
        addressDialogFragment = parentFragment as AddressDialogFragment
        // Must run before the next lines, which read tabs[0] and adapters[0]; that needs at least
        // one address name.
        initTabs()
        // 加载第一层级数据
        mViewModel.getAreaList(0, tabs[0].parentId, RequestLoadingType.NO_LOADING)

        mDataBinding.recyclerview.layoutManager = LinearLayoutManager(mActivity)
        // 设置初始adapter
        mDataBinding.recyclerview.adapter = adapters[0]
    }

    /**
     * 初始化Tab
     */
    fun initTabs() {
        // Only the first tab starts selected and visible, with the country id as parent; the other
        // tabs get a parent when the level above is picked.
        UserManager.getCountryInfo()?.let { countryInfo ->
            mDataBinding.llScrollContainer.let { parent ->
                countryInfo.addressNames?.let {
                    if (it.isNotEmpty()) {
                        it.forEachIndexed { index, name ->
                            val tab = AddressTabBean(
                                name = name,
                                defaultName = name,
                                isSelect = index == 0,
                                parentId = if (index == 0) countryInfo.id.toLong() else 0L,
                                id = 0L,
                                visible = index == 0
                            )
                            tabs.add(tab)
                            val tabView = AddressTabItemView(mActivity)
                            tabView.setTabData(tab)
                            parent.addView(tabView)
                            tabViews.add(tabView)
                            adapters[index] = SelectAreaAdapter(mutableListOf())
                        }
                    }
                }
            }
        }
        // Runs after the loop, because the listeners attach to the tab views and adapters created
        // there.
        bindTabClicks()
        bindAdapterClicks()
    }

    /**
     * 绑定点击事件
     */
    fun bindTabClicks() {
        // Marks only the tapped tab selected, redraws every tab and shows that level's stored
        // adapter without a new request.
        tabViews.forEachIndexed { index, tabView ->
            tabView.setOnClickListener { view ->
                tabs.forEachIndexed { btnIndex, tabBean ->
                    tabBean.isSelect = btnIndex == index
                    tabViews[btnIndex].setTabData(tabBean)
                }
                mDataBinding.recyclerview.adapter = adapters[index]
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * 绑定Adapter的点击事件
     */
    private fun bindAdapterClicks() {
        adapters.forEach { (level, adapter) ->
            adapter.setOnItemClickListener { _, _, position ->
                val data = adapter.data[position]
                // The two checks leave the tapped item chosen even if it was already chosen (it is
                // cleared, then set again), and they clear every other item at this level.
                adapter.data.forEachIndexed { index, areaBean ->
                    if (areaBean.isChoice && index == position) {
                        areaBean.isChoice = false
                        adapter.notifyItemChanged(position)
                    }
                    if (index == position && areaBean.isChoice.not()) {
                        areaBean.isChoice = true
                        adapter.notifyItemChanged(index)
                    } else if (areaBean.isChoice) {
                        areaBean.isChoice = false
                        adapter.notifyItemChanged(index)
                    }
                }
                if (data.isLeaf) {
                    val list = mutableListOf<AreaBean>()
                    // Builds the path from the chosen item of each level up to the tapped one, in
                    // tab order; a level with no loaded list or no choice adds nothing.
                    tabs.forEachIndexed { index, tabBean ->
                        areaLists[index]?.takeIf { index <= level }?.find { it.isChoice }?.let { areaBean ->
                            list.add(areaBean)
                        }
                    }
                    // The result holds id 0 and an empty string, plus the chosen areas in level
                    // order.
                    val address = DetailsDefaultAddress(0L, "", list)
                    addressDialogFragment.mSelectAddressCallback?.onSelect(address)
                    addressDialogFragment.dismiss()
                } else {
                    // 选择非叶子节点，加载下一级数据
                    tabs.forEachIndexed { tabIndex, tabBean ->
                        tabBean.isSelect = tabIndex == level + 1
                        tabBean.visible = tabIndex <= level + 1
                        if (tabIndex >= level + 1) {
                            tabBean.parentId = if (tabIndex == level + 1) data.id else 0L
                        }
                        if (tabIndex >= level) {
                            tabBean.name = if (tabIndex == level) data.name else ""
                            tabBean.id = if (tabIndex == level) data.id else 0L
                        }
                        tabViews[tabIndex].setTabData(tabBean)
                    }
                    // The answer comes back through the areaTabData observer, which stores the
                    // list for level + 1 and shows its adapter.
                    mViewModel.getAreaList(
                        position = level + 1,
                        areaId = data.id,
                        loadingType = RequestLoadingType.NO_LOADING
                    )
                }
            }
        }
    }
}
