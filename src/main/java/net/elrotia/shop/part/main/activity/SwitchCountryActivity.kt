/*
 * Lists the selectable countries and switches the app to one of them after the user confirms, then
 * restarts the app. initView requests the list, and the load page requests it again on retry. The
 * observer rebuilds one row per country and marks the current one. Confirming a different country
 * saves it, clears the stored default address, saves its registration config if it has one, and
 * then relaunches and kills the process, so the app starts fresh with the new country.
 */
package net.elrotia.shop.part.main.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.loading.LoadPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivitySwitchCountryBinding
import net.elrotia.shop.databinding.ItemCountryBinding
import net.elrotia.shop.part.main.viewmodel.CountryListViewModel
import kotlin.system.exitProcess

/**
 * Switch Country
 */
class SwitchCountryActivity : BaseAppActivity<CountryListViewModel, ActivitySwitchCountryBinding>() {


    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // loadPage is nullable; when it is null, no retry listener is set.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getCountryList()
            }
        })
        mViewModel.getCountryList()
    }

    override fun createObserver() {
        mViewModel.countryListData.observe(this) { list ->
            mDataBinding.llCountries.removeAllViews()
            for (item in list) {
                // Inflated with no parent and attached later by addView.
                val binding: ItemCountryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_country, null, false)
                binding.radioCountryName.text = item.name
                // The check mark shows only on the row whose id matches the saved country id at
                // bind time.
                binding.ivCheck.visibility = if (item.id == UserManager.getCountryId()) View.VISIBLE else View.GONE
                ImageBindingAdapter.loadImageUrl(binding.ivImage, item.flag)
                binding.root.setOnClickListener(View.OnClickListener {  view ->
                    if (item.id != UserManager.getCountryId()) {
                        showSwitchDialog(item)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
                mDataBinding.llCountries.addView(binding.root)
            }
        }
    }

    fun showSwitchDialog(country: CountryInfo) {
        val alertDialog = CommonAlertDialog.newInstance("Switch Country","Shopwise will restart. Are you sure to switch to ${country.name}?","Confirm", "Cancel", false, true)
        alertDialog.setOnPositiveClickListener(View.OnClickListener { view ->
            UserManager.saveCountryInfo(country)
            MMKVManager.clearByKey("user_default_address")
            // When there is no registrationConfig, the login config saved before stays as it was.
            if (country.registrationConfig != null) {
                UserManager.saveLoginConfig(country.registrationConfig!!)
            }
            restartApp()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        alertDialog.show(supportFragmentManager, "switch county")
    }

    fun restartApp() {
        // If the package has no launch intent, the method returns without restarting, although the
        // new country is already saved.
        val activityIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // Adding CLEAR_TASK to the launch intent removes the existing activities, so the app
        // starts again from its launcher screen.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(activityIntent)
        // Killing the process right after the launch drops all in-memory state; exitProcess(0)
        // follows as a second exit call.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    override fun layoutId(): Int {
        return R.layout.activity_switch_country
    }
}
