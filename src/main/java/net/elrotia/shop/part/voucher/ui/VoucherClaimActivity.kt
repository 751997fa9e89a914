/*
 * Shows a single voucher, looked up by the gensId intent extra, and lets the user claim it.
 * initView asks the view model for the voucher info and wires the claim button. createObserver
 * reacts to the two LiveData results. The voucherInfo observer shows the first entry of gens, or
 * disables the button when there is none. The earnVoucherData observer marks that same first entry
 * as earned, redraws it and locks the button, so only index 0 of gens is ever shown or claimed.
 */
package net.elrotia.shop.part.voucher.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.widgets.ToastUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityVoucherClaimBinding
import net.elrotia.shop.part.voucher.viewmodel.VoucherClaimViewModel

@Route(path = "/voucher/singleVoucher")
class VoucherClaimActivity : BaseAppViewBindingActivity<VoucherClaimViewModel, ActivityVoucherClaimBinding>() {
    @Autowired(name = "gensId")
    @JvmField
    var gensId: String? = null

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The extra is read directly and replaces any value the router injected, so a missing
        // extra leaves gensId null and the lookup is sent with an empty string.
        gensId = intent.getStringExtra("gensId")

        mViewModel.getVoucherInfo(gensId ?: "")
        mBinding.btnClaimNow.setOnClickListener {
            if (!mViewModel.voucherInfo.value?.gens.isNullOrEmpty()) {
                mViewModel.claimVoucher(mViewModel.voucherInfo.value?.gens?.getOrNull(0)?.genId ?: 0L)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initViewBinding(): ActivityVoucherClaimBinding {
        return ActivityVoucherClaimBinding.inflate(layoutInflater)
    }

    override fun createObserver() {
        mViewModel.voucherInfo.observe(this) {
            // isEmpty() != false is true both for an empty list and for a null gens, because null
            // != false; in either case the button is disabled.
            if (it.gens?.isEmpty() != false){
                ToastUtil.toast(getString(R.string.voucher_not_exist))
                mBinding.btnClaimNow.isEnabled = false
            } else {
                mBinding.voucherView.setVoucherCenterView(it.gens!![0], false)
                if (it.gens?.get(0)?.isEarned == true) {
                    mBinding.btnClaimNow.isEnabled = false
                    mBinding.btnClaimNow.text = getString(R.string.already_claimed)
                }
            }
        }
        mViewModel.earnVoucherData.observe(this) {
            ToastUtil.toast(getString(R.string.claim_successful))
            // The earn result itself is not read; success is shown by setting isEarned on the
            // cached first entry in place.
            mViewModel.voucherInfo.value?.gens?.getOrNull(0)?.let { gen ->
                gen.isEarned = true
                mBinding.voucherView.setVoucherCenterView(gen)
                mBinding.btnClaimNow.isEnabled = false
                mBinding.btnClaimNow.text = getString(R.string.already_claimed)
            }
        }
    }
}
