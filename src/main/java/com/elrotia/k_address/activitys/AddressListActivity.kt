/*
 * Shows the user's saved addresses and lets them delete, edit, add or set a default address. When
 * launched with "is_item_select" true, it also acts as a picker: choosing a usable address posts a
 * ChooseAddressItemEvent and closes the screen. initView reads that flag, sets up the list and
 * listeners, then requests the list. Results arrive through the view model's LiveData observers,
 * which update the adapter, save the default address as JSON through MMKVManager, and post
 * EventBus events. Edit and add open AddressAddEditActivity, and its result either chooses an
 * address directly or triggers a quiet reload.
 */
package com.elrotia.k_address.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.data.module.address.event.ChooseAddressItemEvent
import com.elrotia.data.module.address.event.DeleteAddressEvent
import com.elrotia.data.track.TrackManager
import com.elrotia.k_address.EDIT_ADDRESS_REQUEST_CODE
import com.elrotia.k_address.R
import com.elrotia.k_address.adapter.AddressListAdapter
import com.elrotia.k_address.databinding.AddressActivityAddressListBinding
import com.elrotia.k_address.viewmodel.AddressListViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

/**
 *func:address list
 */
@Route(path = "/address/myAddressList")
class AddressListActivity : BaseAppActivity<AddressListViewModel, AddressActivityAddressListBinding>() {

    /**
     * Picker mode flag. It is filled from the intent extra "is_item_select" by the injector and
     * again in initView. It is also passed to the edit screen as mode 1 (picking) or 0.
     */
    @JvmField
    @Autowired(name = "is_item_select")
    var isItemClick: Boolean = false
    /**
     * Starts empty and is replaced by the addressList observer. Click handlers and the
     * newDefaultPosition observer index into its data by position.
     */
    var adapter = AddressListAdapter(mutableListOf())


    /**
     * If the edit screen returned "usePlaceOrder" true together with an AddressBean whose id is
     * positive, that address is chosen and the screen closes. Every other result, including a
     * cancel with null data, falls through to a reload without a loading indicator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_ADDRESS_REQUEST_CODE && data?.getBooleanExtra("usePlaceOrder",false) == true){
            val myAddress = data.getSerializableExtra("address")
            if (myAddress is AddressBean && myAddress.id > 0) {
                EventBus.getDefault().post(ChooseAddressItemEvent(myAddress))
                finish()
                return
            }
        }
        loadAddressList(RequestLoadingType.NO_LOADING)
    }

    /**
     * Wires the remove, edit and default-checkbox controls, the plain row tap, the add button and
     * the load page's retry. The row handler branches on the clicked view's id, and an id matching
     * none of the three controls falls through to the picker logic at the end.
     */
    @Suppress("DEPRECATION")
    private fun setListeners() {
        adapter.setOnItemClickListener { _, v, position ->
            if (v.id == R.id.bt_remove) {
                // Deletion happens only from the positive button, and the outcome comes back
                // through delStatus.
                MaterialAlertDialogBuilder(this).setTitle(R.string.address_notice)
                    .setMessage(R.string.address_dialog_del)
                    .setPositiveButton(R.string.address_yes) { dialog, which ->
                        mViewModel.removeAddress(RequestLoadingType.DIALOG_LOADING, adapter.getItem(position).id)
                    }
                    .setNegativeButton(R.string.address_no, null)
                    .create().apply {
                        // The dialog's buttons exist only once it is shown, so their colours are
                        // set in the show listener.
                        setOnShowListener {
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                ContextCompat.getColor(
                                    this@AddressListActivity,
                                    R.color.address_gray_5d
                                )
                            )
                            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(
                                    this@AddressListActivity,
                                    R.color.address_gray_5d
                                )
                            )
                        }
                    }.show()

                return@setOnItemClickListener
            } else if (v.id == R.id.bt_edit) {
                AddressAddEditActivity.startAddressSelectActivityForResult(
                    this,
                    adapter.getItem(position),
                    if (isItemClick) 1 else 0
                )
                return@setOnItemClickListener
            } else if (v.id == R.id.cb_default) {
                // Status 1 means the address is usable. If it is not yet default, it becomes the
                // default; if it already is and the screen is picking, it is chosen. Status 2
                // shows the row's own disabledPrompt, or a fallback message. Any other status asks
                // the user to edit the address first.
                if ((adapter.data[position] as AddressBean).status == 1) {
                    if (!(adapter.data[position] as AddressBean).default) {
                        // The position travels with the request so the newDefaultPosition observer
                        // can find the row again.
                        mViewModel.setDefault(RequestLoadingType.DIALOG_LOADING, (adapter.data[position] as AddressBean).id, position)
                    } else if (isItemClick) {
                        EventBus.getDefault().post(ChooseAddressItemEvent(adapter.data[position] as AddressBean))
                        finish()
                    }
                } else if ((adapter.data[position] as AddressBean).status == 2) {
                    (v as? CheckBox)?.isChecked = false
                    ToastUtil.toast((adapter.data[position] as AddressBean).disabledPrompt ?: getString(R.string.address_need_edit_choose))
                } else {
                    (v as? CheckBox)?.isChecked = false
                    ToastUtil.toast(R.string.address_need_edit_default)
                }
                return@setOnItemClickListener
            }
            // Plain row taps do anything only in picker mode. Status 1 chooses the address and
            // closes, status 2 shows its disabledPrompt or a fallback, and any other status shows
            // the generic prompt.
            if (isItemClick) {
                val addressBean = adapter.getItem(position)
                when (addressBean.status) {
                    1 -> {
                        EventBus.getDefault().post(ChooseAddressItemEvent(addressBean))
                        finish()
                    }

                    2 -> {
                        ToastUtil.toast(addressBean.disabledPrompt ?: getString(R.string.address_need_edit_choose))
                    }

                    else -> {
                        ToastUtil.toast(R.string.address_need_edit_choose)
                    }
                }
            }
        }

        mDataBinding.btAdd.setOnClickListener {
            TrackManager.appClick(it, "clickAddNewAddress")

            // A null address opens the screen for a new entry.
            AddressAddEditActivity.startAddressSelectActivityForResult(this, null, if (isItemClick) 1 else 0)
        }

        // Retrying from the load page uses the default STATUS_LOADING indicator.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                loadAddressList()
            }
        })
    }

    fun initRecyclerView() {
        // Pull-to-refresh and load-more are both off, because the whole list comes from one
        // getAddressList request.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setEnableRefresh(false)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.address_divider_10, null)!!)
        mDataBinding.recyclerView.addItemDecoration(decoration)
        // The three child ids registered below are the ones the click handler in setListeners
        // branches on.
        mDataBinding.recyclerView.adapter = adapter
        //添加点击事件
        adapter.addChildClickViewIds(R.id.bt_remove, R.id.cb_default, R.id.bt_edit)
    }

    /**
     * The first load and retries show the status page. Returning from the edit screen passes
     * NO_LOADING, and reloading after a delete passes DIALOG_LOADING.
     */
    fun loadAddressList(type: RequestLoadingType = RequestLoadingType.STATUS_LOADING) {
        mViewModel.getAddressList(type)
    }

    override fun createObserver() {
        // An empty list shows the no-data state. The first item flagged default is saved as a
        // DetailsDefaultAddress JSON string. If no item is flagged, the stored value is left as it
        // was.
        mViewModel.addressList.observe(this) {
            if (it.isNullOrEmpty()) {
                loadPage?.setNoDataState()
            } else {
                loadPage?.setHideState()
            }
            val defaultAddress = it.firstOrNull { item -> item.default }
            defaultAddress?.let { addressBean ->
                val defaultAddress = DetailsDefaultAddress(addressBean.id, addressBean.address, addressBean.areaNameList)
                MMKVManager.setDetailsDefaultAddress(Gson().toJson(defaultAddress))
            }
            adapter.setList(it)
        }
        // Receives the row index sent with setDefault. Every row's flag is rewritten so that only
        // that index is true: with 4 rows and it = 2, the flags become false, false, true, false.
        // A full refresh is used because two rows can change at once.
        mViewModel.newDefaultPosition.observe(this) {
            val defaultAddress = adapter.data[it]
            val detailsDefaultAddress = DetailsDefaultAddress(defaultAddress.id, defaultAddress.address, defaultAddress.areaNameList)
            MMKVManager.setDetailsDefaultAddress(Gson().toJson(detailsDefaultAddress))
            adapter.data.forEachIndexed { index, addressBean ->
                addressBean.default = index == it
            }
            adapter.notifyDataSetChanged()
            // In picker mode, setting a default also chooses that address.
            if (isItemClick) {
                EventBus.getDefault().post(ChooseAddressItemEvent(defaultAddress))
                finish()
            }
        }
        // The value is the deleted address's id, and only positive values are handled. The list is
        // reloaded, the deletion is broadcast, and the saved default is removed when its id
        // matches.
        mViewModel.delStatus.observe(this) {
            if (it > 0) {
                loadAddressList(RequestLoadingType.DIALOG_LOADING)
                EventBus.getDefault().post(DeleteAddressEvent(it))
                try {
                    // Drop the stored default address if it is the one just deleted
                    val defaultAddressStr = MMKVManager.getDetailsDefaultAddress()
                    if (!defaultAddressStr.isNullOrEmpty()) {
                        // Parse errors in the stored string are caught below, so a bad value
                        // cannot break the delete flow.
                        val defaultAddress = Gson().fromJson(defaultAddressStr, AddressBean::class.java)
                        if (defaultAddress.id == it) {
                            MMKVManager.remove("user_default_address")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Any emission closes the screen, whatever its value.
        mViewModel.selectStatus.observe(this) {
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.address_activity_address_list
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Reads the same extra as the injector, defaulting to false when it is absent.
        isItemClick = intent.getBooleanExtra("is_item_select", false)
        initRecyclerView()
        setListeners()
        loadAddressList()
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * Screen name reported for tracking.
     */
    override fun viewScreenTrack(): String {
        return "addressList"
    }
}
