/*
 * Shows a bottom-anchored dialog that shows one text passed in through newInstance, with a close
 * button that dismisses it and reports the click to the analytics helper. The text goes from the
 * fragment arguments into the content view in initView. In onStart the window gets the same width
 * rule as the voucher dialog, but 70% of the screen height.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.databinding.DialogFragmentFreeShippingBinding

class FreeShippingDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentFreeShippingBinding>() {

    companion object {
        fun newInstance(content: String?): FreeShippingDialogFragment {
            val args = Bundle()
            // A null text is stored as an empty string, so the content view is blank rather than
            // missing.
            args.putString("content", content ?: "")
            val fragment = FreeShippingDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.tvContent.text = arguments?.getString("content")
        mDataBinding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun onStart() {
        super.onStart()
        dialog!!.run {
            window!!.run {
                val dm = context.getScreenHeight()
                decorView.setPadding(0, 0, 0, 0)
                attributes = attributes.apply {
                    width = if (resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else WindowManager.LayoutParams.MATCH_PARENT
                    // For example, a 2000px-tall screen gives a 1400px-high dialog.
                    height = (dm * 0.7).toInt()
                    gravity = Gravity.BOTTOM
                }
                setBackgroundDrawable(ColorDrawable())
            }
        }
    }

    /**
     * Left empty because this dialog has no LiveData to observe.
     */
    override fun createObserver() {
    }

}
