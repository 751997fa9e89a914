/*
 * Bottom-sheet dialog that hosts one of two child fragments for picking an address: a
 * saved-address list for logged-in users, or an address selector otherwise. initView builds both
 * fragments once and adds the chosen one to fl_container. switchSelectAddressFragment pushes the
 * selector onto the back stack and shows the back arrow; navigateBack pops it and hides the arrow
 * again. The id from newInstance reaches only the list fragment, and setOnSelectCallback stores
 * the caller's OnSelectAddressCallback for reporting a chosen DetailsDefaultAddress.
 */
package com.elrotia.k_address.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.data.base.BaseAppVBDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.k_address.R
import com.elrotia.k_address.databinding.AddressDialogFragmentAddressBinding
import com.elrotia.k_address.fragment.AddressSelectFragment
import com.elrotia.k_address.fragment.MyAddressListFragment
import com.elrotia.k_address.viewmodel.DetailsAddressDialogViewModel
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.ext.getScreenWidth
import com.orhanobut.logger.Logger
import kotlin.math.roundToInt

class AddressDialogFragment :
    BaseAppVBDialogFragment<DetailsAddressDialogViewModel, AddressDialogFragmentAddressBinding>() {

    companion object {
        /**
         * Stores the id under the "id" key that initView reads back; a fragment created without
         * arguments falls back to 0.
         */
        fun newInstance(id: Long): AddressDialogFragment {
            val args = Bundle()
            args.putLong("id", id)
            val fragment = AddressDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both children are created in initView, so they must not be used before it runs; the same
     * selector instance is reused each time the user switches to it.
     */
    private lateinit var myAddressListFragment: MyAddressListFragment
    private lateinit var addressSelectFragment: AddressSelectFragment
    var mSelectAddressCallback: OnSelectAddressCallback? = null


    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val id = arguments?.getLong("id") ?: 0L
        myAddressListFragment = MyAddressListFragment.newInstance(id)
        addressSelectFragment = AddressSelectFragment()
        childFragmentManager.beginTransaction().apply {
            // Login state is read only once, here. The first fragment is added without a back
            // stack entry, so popBackStack cannot remove it.
            add(R.id.fl_container, if (UserManager.isLogin()) myAddressListFragment else addressSelectFragment)
            commitAllowingStateLoss()
        }
        mViewBinding.ivBack.setOnClickListener { onBackClick(it) }
        mViewBinding.ivDialogClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Pops only the transaction added by switchSelectAddressFragment. The back arrow is hidden
     * without any check, which matches the single level of stacking.
     */
    private fun navigateBack() {
        childFragmentManager.popBackStack()
        mViewBinding.ivBack.visibility = View.GONE
    }

    override fun createObserver() {
    }

    override fun onStart() {
        super.onStart()
        try {
            val window = dialog?.window
            val width = context?.getScreenWidth()
            window?.decorView?.setPadding(0, 0, 0, 0)
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Takes 80% of the screen height, so 2000px gives 1600px; with no context it uses 720.
            params?.height =
                context?.let { (it.getScreenHeight() * 0.80).roundToInt() } ?: 720
            params?.gravity = Gravity.BOTTOM
            params?.windowAnimations = R.style.k_widgets_dialogAnim
            window?.attributes = params
            window?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.t("GoodsDetails").e("dialog start $e   ${e.message}")
        }
    }

    fun setOnSelectCallback(callback: OnSelectAddressCallback) {
        this.mSelectAddressCallback = callback
    }


    /**
     * Adding instead of replacing keeps the list fragment underneath, so popping this entry
     * reveals it again.
     */
    fun switchSelectAddressFragment() {
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, addressSelectFragment)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
        mViewBinding.ivBack.visibility = View.VISIBLE
    }

    interface OnSelectAddressCallback {
        fun onSelect(areaBean: DetailsDefaultAddress)
    }
}
