/*
 * Shows a centered dialog that hosts three child fragments in one container and shows one of them:
 * bind an existing account by password, bind it by verification code, or bind a new phone or
 * email. newInstance stores quickType, bindType, idToken and accountId in the arguments Bundle.
 * initView reads them back, creates the three children and calls switchBindTypeFragment, which
 * adds the chosen child the first time it is needed and hides the others. onStart sizes the window
 * each time the dialog starts. initPhoneCode fills a given spinner with calling codes and keeps
 * currentRegion in step with the user's choice.
 */
package com.gx.k_user.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.gx.k_user.R
import com.gx.k_user.dialog.fragment.UserBindNewPhoneOrEmailDialogInnerFragment
import com.gx.k_user.dialog.fragment.UserQuickRegisterBindOldAccountByCodeDialogInnerFragment
import com.gx.k_user.dialog.fragment.UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
import com.gx.k_user.viewmodel.UserQuickRegisterBindDialogViewModel
import com.elrotia.data.base.BaseAppVBDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.widgets.databinding.UserDialogRegisterBindAccountBinding
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth

class UserQuickRegisterBindDialogFragment :
    BaseAppVBDialogFragment<UserQuickRegisterBindDialogViewModel, UserDialogRegisterBindAccountBinding>() {

    var quickType = 1//快捷登录类型

    /**
     * Values match the companion constants, and any other value falls through to the else branch,
     * which shows the new phone or email child.
     */
    private var bindType: Int = 1//绑定类型 1密码；2验证码；3绑定新的手机号或邮箱

    var currentRegion: CountryInfo? = null
    /**
     * These are assigned only in initView, so calling switchBindTypeFragment before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bindPasswordFragment: UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
    private lateinit var bindCodeFragment: UserQuickRegisterBindOldAccountByCodeDialogInnerFragment
    private lateinit var bindPhoneFragment: UserBindNewPhoneOrEmailDialogInnerFragment

    var idToken: String? = null
    var accountId: String? = null


    companion object {
        //绑定已有账号
        const val BIND_ACCOUNT_BY_PASSWORD = 1
        const val BIND_ACCOUNT_BY_CODE = 2

        //type = 3  绑定新的手机号或邮箱
        const val BIND_NEW_PHONE_EMAIL = 3

        /**
         * The values go into the arguments Bundle so they can be read again in initView when the
         * fragment is recreated.
         */
        fun newInstance(
            quickType: Int,
            bindType: Int, idToken: String?, accountId: String?
        ): UserQuickRegisterBindDialogFragment {
            val args = Bundle()
            args.putInt("quickType", quickType)
            args.putInt("bindType", bindType)
            args.putString("idToken", idToken)
            args.putString("accountId", accountId)
            val fragment = UserQuickRegisterBindDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 初始化手机区号的选择
     */
    fun initPhoneCode(spinner: Spinner) {
        try {
            //获取到国家（CountryInfo）列表的数据
            val mList: List<CountryInfo>? = UserManager.getRegionList()

            //这里我们只要把国家（CountryInfo）列表里的 callingCode 国家编号显示出来就行了
            val nameList: MutableList<String> = mutableListOf()
            // A null region list leaves nameList empty, so the spinner has no items and
            // selectPosition stays 0.
            mList?.forEach {
                nameList.add("+" + it.callingCode)
            }

            //默认选择了我们当前所在的 callingCode 国家编号位置
            var selectPosition: Int = 0
            // UserManager.getCountryInfo() is called once per region. If several regions match,
            // the last one wins. If none match, position 0 is selected and currentRegion keeps its
            // earlier value, which is null at first.
            mList?.forEachIndexed { index, region ->
                val countryInfo = UserManager.getCountryInfo()
                if (countryInfo != null && region.id == countryInfo.id) {
                    currentRegion = region
                    selectPosition = index
                }
            }

            //spinner 适配器
            val adapter: ArrayAdapter<String> = ArrayAdapter(
                mActivity, R.layout.user_spinner_phone_text, nameList
            )
            //下拉列表显示style
            adapter.setDropDownViewResource(R.layout.user_spinner_phone_dropdown)
            //这里把手机的区号国家编号赋值上去
            spinner.adapter = adapter
            spinner.setSelection(selectPosition)

        //选中某一项时更新当前地区
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                try {
                    // The position indexes mList directly, because nameList was built from mList
                    // one to one and in the same order. An out-of-range index throws and is caught
                    // below.
                    currentRegion = mList?.get(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        idToken = arguments?.getString("idToken")
        accountId = arguments?.getString("accountId")
        // The elvis defaults apply only when arguments is null. If the Bundle exists but lacks a
        // key, getInt returns 0. For bindType, 0 matches neither constant, so the phone or email
        // child is shown.
        quickType = arguments?.getInt("quickType") ?: 1
        bindType = arguments?.getInt("bindType") ?: BIND_ACCOUNT_BY_PASSWORD

        bindPasswordFragment = UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment()
        bindCodeFragment = UserQuickRegisterBindOldAccountByCodeDialogInnerFragment()
        bindPhoneFragment = UserBindNewPhoneOrEmailDialogInnerFragment()

        switchBindTypeFragment(bindType)
        dialog?.setCanceledOnTouchOutside(false)


    }

    override fun onStart() {
        super.onStart()
        try {
            val dialogWindow = dialog?.window
            dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
            var layoutParams = dialogWindow?.attributes
            // Width is the screen width minus 40dp, and centering leaves 20dp on each side.
            // Without a context the fallbacks give 1080 - 80 = 1000 px.
            layoutParams?.width = (context?.let { getScreenWidth(it) } ?: 1080) -
                    (context?.let { dp2px(it, 40) } ?: 80)
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = Gravity.CENTER
            dialogWindow?.attributes = layoutParams
            // A ColorDrawable with no color set is transparent, so only the child layout's own
            // background is visible.
            dialogWindow?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换绑定类型
     */
    fun switchBindTypeFragment(type: Int) {
        // A new transaction is built on each call, so repeated switches add each child at most
        // once and afterwards only toggle visibility.
        val transaction = childFragmentManager.beginTransaction()
        when (type) {
            BIND_ACCOUNT_BY_PASSWORD -> {
                if (!bindPasswordFragment.isAdded) {
                    transaction.add(R.id.cl_container, bindPasswordFragment)
                }
                transaction.hide(bindCodeFragment)
                transaction.show(bindPasswordFragment)
            }
            BIND_ACCOUNT_BY_CODE -> {
                if (!bindCodeFragment.isAdded) {
                    transaction.add(R.id.cl_container, bindCodeFragment)
                }
                transaction.hide(bindPasswordFragment)
                transaction.show(bindCodeFragment)
            }
            else -> {
                if (!bindPhoneFragment.isAdded) {
                    transaction.add(R.id.cl_container, bindPhoneFragment)
                }
                transaction.hide(bindPasswordFragment)
                transaction.hide(bindCodeFragment)
                transaction.show(bindPhoneFragment)
            }
        }
        // This commits even after the host's state has been saved, so no IllegalStateException is
        // thrown, but the switch may be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }
}
