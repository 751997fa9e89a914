/*
 * Shows the user's saved addresses inside a parent AddressDialogFragment and reports the one they
 * pick. AddressListViewModel fetches the list, and the observer in createObserver fills the
 * adapter and switches the load page between its empty state and hidden. A tap on an item builds a
 * DetailsDefaultAddress, hands it to the parent's selection callback and dismisses the parent
 * dialog. An AddAddressSuccessEvent received over EventBus fetches the list again.
 */
package com.elrotia.k_address.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.module.address.AreaBean
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.data.module.address.event.AddAddressSuccessEvent
import com.elrotia.k_address.activitys.AddressAddEditActivity
import com.elrotia.k_address.adapter.MyAddressListDialogRvAdapter
import com.elrotia.k_address.databinding.AddressFragmentMyAddressListBinding
import com.elrotia.k_address.dialog.AddressDialogFragment
import com.elrotia.k_address.viewmodel.AddressListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAddressListFragment : BaseAppFragment<BaseViewModel, AddressFragmentMyAddressListBinding>() {
    private val viewModelLazy by viewModels<AddressListViewModel>()
    lateinit var mAddressListDialogRvAdapter: MyAddressListDialogRvAdapter
    lateinit var addressDialogFragment: AddressDialogFragment

    companion object {
        /**
         * The id is stored under the "id" key, which initView reads back and passes to the
         * adapter.
         */
        fun newInstance(id: Long): MyAddressListFragment {
            val activity = MyAddressListFragment()
            val bundle = Bundle()
            bundle.putLong("id", id)
            activity.arguments = bundle
            return activity
        }
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun createObserver() {
        // On an empty list the load page shows a no-data state whose button opens the add-address
        // screen; otherwise the page is hidden. In both cases the adapter's data is replaced with
        // the new list.
        getAddressListViewModel().addressList.observe(this) {
            if (it.isEmpty()) {
                loadPage?.setNoDataState()
                loadPage?.setNoDataButtonVisible(View.VISIBLE)
                loadPage?.setNoDataBtnText("Add Address")
                loadPage?.setEmptyButtonListener {
                    AddressAddEditActivity.startAddressSelectActivityForResult(mActivity, null)
                }
            } else {
                loadPage?.setHideState()
            }
            mAddressListDialogRvAdapter.setList(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Falls back to 0 when the fragment was created without arguments.
        val id = arguments?.getLong("id") ?: 0L
        // The cast throws if this fragment is not a child of an AddressDialogFragment, so it must
        // only be hosted there.
        addressDialogFragment = parentFragment as AddressDialogFragment
        addLoadingObserve(getAddressListViewModel())
        getAddressListViewModel().getAddressList(RequestLoadingType.STATUS_LOADING)

        mDataBinding.tvOtherAddress.setOnClickListener {
            AddressAddEditActivity.startAddressSelectActivityForResult(mActivity, null, 0)
        }

        mDataBinding.recyclerview.layoutManager = LinearLayoutManager(mActivity)
        //适配器初始化，并添加到RecyclerView中
        mAddressListDialogRvAdapter = MyAddressListDialogRvAdapter(id, mutableListOf())
        mDataBinding.recyclerview.adapter = mAddressListDialogRvAdapter
        mAddressListDialogRvAdapter.setOnItemClickListener { _, _, position ->
            val areaBeanList = mutableListOf<AreaBean>()
            val item = mAddressListDialogRvAdapter.data[position]
            // Items with status 2 cannot be picked: the tap returns early and the dialog stays
            // open.
            if (item.status == 2) {
                return@setOnItemClickListener
            }

            // Each area bean is changed in place, marked as chosen and given the item's door and
            // pickup flags. A null area list gives an empty list.
            item.areaNameList?.forEach { areaBean ->
                areaBean.isChoice = true
                areaBean.isSupportToDoor = item.isSupportToDoor
                areaBean.isSupportPickup = item.isSupportPickup
                areaBeanList.add(areaBean)
            }
            // If no callback is set, nothing is reported, but the dialog still closes.
            addressDialogFragment.mSelectAddressCallback?.onSelect(DetailsDefaultAddress(item.id, item.address,areaBeanList))
            addressDialogFragment.dismiss()
        }
    }


    private fun getAddressListViewModel(): AddressListViewModel = viewModelLazy

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAddressSuccessEvent(event: AddAddressSuccessEvent) {
        // Reloads with dialog-style loading rather than the status loading used for the first
        // fetch.
        getAddressListViewModel().getAddressList(RequestLoadingType.DIALOG_LOADING)
    }
}
