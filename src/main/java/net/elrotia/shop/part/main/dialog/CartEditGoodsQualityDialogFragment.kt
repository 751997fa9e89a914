/*
 * Dialog for typing a new quantity for one cart item. newInstance stores the item in the
 * arguments, and the OK button runs confirmQuality. That method checks, in order: the text is an
 * integer, it is above 0, it is within stock, it is within the country order limit (default 30),
 * and it is within the flash-sale limit (default 5 when the limit is -1). The first failure shows
 * a toast and returns with the dialog still open. On success, the listener is told only when the
 * number differs from the current count, and then the dialog dismisses.
 */
package net.elrotia.shop.part.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.databinding.DialogFragmentCartEditGoodsQualityBinding
import net.elrotia.shop.part.main.bean.CartStoreItemBean

class CartEditGoodsQualityDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentCartEditGoodsQualityBinding>() {

    /**
     * Receives the validated quantity together with the same item bean that was passed in.
     */
    interface QualityChangeListener {
        fun onChange(quality: Int, goods: CartStoreItemBean)
    }

    companion object {
        fun newInstance(goods: CartStoreItemBean) =
            CartEditGoodsQualityDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("goods", goods) }
            }
    }

    /**
     * Set by the caller after newInstance; when null, a valid entry just dismisses.
     */
    var qualityChangeListener: QualityChangeListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The hard cast requires the dialog to be created through newInstance.
        val data = arguments?.getSerializable("goods") as CartStoreItemBean

        mDataBinding.etCode.requestFocus()
        mDataBinding.btOk.setOnClickListener { view ->
            confirmQuality(data, view)
        }
    }

    private fun confirmQuality(
        data: CartStoreItemBean,
        view: View
    ) {

        // Empty or non-integer text gets the same message as a non-positive number. Each rejection
        // tracks the click itself because it returns before the final tracking call.
        if (mDataBinding.etCode.text.isEmpty() || !mDataBinding.etCode.text.toString().isInt()) {
            ToastUtil.toast("Please enter a number greater than 0.")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (mDataBinding.etCode.text.toString().isInt()) {
            val num = mDataBinding.etCode.text.toString().toInt()
            if (num <= 0) {
                ToastUtil.toast("Please enter a number greater than 0.")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // Stock is checked before the order limit: with stock 8 and input 10, the stock
            // message shows even if the limit is 30.
            if (num > data.stock) {
                ToastUtil.toast("You can only place a maximum of ${data.stock} stock of the item.")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // A country qtyLimit is used only when positive. A null country, a null config, or a
            // limit of 0 or less falls back to 30; for example, qtyLimit 50 gives 50 and qtyLimit
            // 0 gives 30.
            var orderLimit = UserManager.getCountryInfo()?.let {
                if ((it.orderConfig?.qtyLimit ?: 0) > 0) it.orderConfig?.qtyLimit ?: 0 else 30
            } ?: 30
            if (num > orderLimit) {
                ToastUtil.toast("You can only place a maximum of $orderLimit items per order.")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // An activityType of 1 applies the flash-sale cap. A limitNum of -1 becomes 5, so with
            // limitNum 3, an input of 4 is rejected.
            if (data.activity != null && data.activity?.activityType == 1) {
                val flashOrderLimit = if (data.activity!!.limitNum == -1) 5 else data.activity!!.limitNum
                if (flashOrderLimit < num) {
                    ToastUtil.toast("You can only place a maximum of $flashOrderLimit flash sale items per order.")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

            }
            // An unchanged count skips the callback but still closes the dialog.
            if (num != data.count) qualityChangeListener?.onChange(num, data)
            dismiss()
        }
        // Reached only after a successful confirmation, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val wlp = window.attributes
            // Full width below 400dp of screen width, otherwise a fixed 400dp.
            wlp.width = if (resources.configuration.screenWidthDp < 400) WindowManager.LayoutParams.MATCH_PARENT
            else dp2px(mActivity, 400)
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.attributes = wlp
            window.setBackgroundDrawable(ColorDrawable())
        }


    }

    override fun createObserver() {
    }
}
