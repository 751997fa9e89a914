package net.elrotia.shop.part.order.fragment

import android.os.Bundle
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentHowCodBinding

/**
 * "How cash on delivery works", opened from the order's COD notice; what it says is its layout's.
 */
class HowCodDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentHowCodBinding>() {

    override fun layoutId(): Int = R.layout.dialog_fragment_how_cod

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
    }
}
