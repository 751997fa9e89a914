/*
 * Shows a small centred dialog that asks the user to confirm withdrawing an order cancellation
 * request. `newInstance` stores the application id in the arguments, and `initView` reads it back.
 * On confirm, `initView` calls `abortCancel` on the activity-scoped `OrderDetailsKtViewModel`, so
 * the host screen sees the result. `onStart` then shrinks the window to wrap its content and gives
 * it a transparent background.
 */
package net.elrotia.shop.part.order.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import net.elrotia.shop.databinding.DialogFragmentOrderCancelAbortBinding
import net.elrotia.shop.part.order.viewModel.OrderDetailsKtViewModel

class OrderCancelAbortDialogFragment :
    BaseAppDialogFragment<BaseViewModel, DialogFragmentOrderCancelAbortBinding>() {

    /**
     * Scoped to the host activity, so this is the same instance the activity uses rather than one
     * owned by this dialog.
     */
    private val orderDetailsViewModel: OrderDetailsKtViewModel by activityViewModels()

    companion object {
        fun newInstance(applicationId: Long): OrderCancelAbortDialogFragment {
            val args = Bundle()
            args.putLong("applicationId", applicationId)
            val fragment = OrderCancelAbortDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        // The value is nullable when no arguments are set, and the click handler then falls back
        // to id 0.
        val applicationId = arguments?.getLong("applicationId")
        mDataBinding.tvConfirm.setOnClickListener { _ ->
            orderDetailsViewModel.abortCancel(applicationId ?: 0L)
            dismiss()
        }
        mDataBinding.ivClose.setOnClickListener { _ -> dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Any failure while styling the window is only printed, so the dialog still shows with its
        // default window settings.
        try {
            val dialogWindow = dialog?.window
            dialogWindow?.decorView?.setPadding(0, 0, 0, 0)

            val lp = dialogWindow?.attributes
            lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            dialogWindow?.attributes = lp

            // A `ColorDrawable` with no colour is transparent, so only the layout's own background
            // is visible.
            dialogWindow?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
