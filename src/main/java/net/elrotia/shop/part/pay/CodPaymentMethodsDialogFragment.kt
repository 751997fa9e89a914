/*
 * Shows a bottom sheet of cash-on-delivery payment channels taken from a serialized
 * CodPaymentBean, lets the user pick one, and asks the view model to start a payment whose gateway
 * URL is then opened as a web page. newInstance packs the order id, bill id, bean and due amount
 * into the arguments, and initView reads them back, builds one row per channel and wires the Pay
 * Now button. createObserver handles the payment result and the loading state. The chosen channel
 * is held in selectedPosition, an index shared by paymentMethodBindings and payChannels.
 */
package net.elrotia.shop.part.pay

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.pay.utils.LPClickUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.loading.LoadingPartLayout
import com.orhanobut.logger.Logger
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentPayChannelsBinding
import net.elrotia.shop.databinding.ItemCodPaymentMethodsBinding
import net.elrotia.shop.part.order.bean.net.CodPaymentBean
import net.elrotia.shop.part.pay.viewmodel.CodPaymentMethodsDialogViewModel

class CodPaymentMethodsDialogFragment :
    BaseAppDialogFragment<CodPaymentMethodsDialogViewModel, DialogFragmentPayChannelsBinding>() {


    private var saleOrderId = 0L;
    private var billId = 0L;
    private lateinit var codPayment: CodPaymentBean
    /**
     * -1 means nothing is selected; initView sets it to the last default channel, and row taps
     * update it.
     */
    private var selectedPosition = -1
    /**
     * Rows are added in payChannels order, so one index reaches the same channel in both lists.
     */
    private val paymentMethodBindings = mutableListOf<ItemCodPaymentMethodsBinding>()

    companion object {
        fun newInstance(
            saleOrderId: Long,
            billId: Long,
            codPayment: CodPaymentBean,
            dueAmount: Int,
        ): CodPaymentMethodsDialogFragment {
            val args = Bundle()
            args.putLong("saleOrderId", saleOrderId)
            args.putLong("billId", billId)
            args.putSerializable("codPayment", codPayment)
            args.putInt("dueAmount", dueAmount)

            val fragment = CodPaymentMethodsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        // 监听支付链接数据
        mViewModel.payOrderData.observe(this) { bean ->
            dismiss()
            val paymentUrl = bean.gatewayUrl
            PageJumpUtils.toWeb(
                WebViewInfo(
                    paymentUrl ?: "", "", billId.toString(), 1, null
                )
            )
        }

        // Any status other than LOADING hides the spinner and re-enables Pay Now, which the click
        // handler disabled before the request.
        mViewModel.parLoadingChange.observe(this) {
            if (it == LoadingPartLayout.LoadingStatus.LOADING.ordinal) {
                mDataBinding.loading.visibility = View.VISIBLE
            } else {
                mDataBinding.loading.visibility = View.GONE
                mDataBinding.btnPayNow.isEnabled = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments.let { args ->
            saleOrderId = args?.getLong("saleOrderId") ?: 0L
            billId = args?.getLong("billId") ?: 0L
            val amount = args?.getInt("dueAmount") ?: 0
            // Requires the codPayment argument; if it is missing, this unchecked cast throws.
            codPayment = args?.getSerializable("codPayment") as CodPaymentBean

            // 初始化支付渠道
            codPayment.payChannels?.forEachIndexed { index, model ->
                val binding = DataBindingUtil.inflate<ItemCodPaymentMethodsBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_cod_payment_methods,
                    mDataBinding.llPaymentMethods,
                    false
                )

                paymentMethodBindings.add(binding!!)

                ImageBindingAdapter.loadImageUrl(binding.ivPaymentMethod, model.logo)
                binding.cbPaymentMethod.isChecked = model.isDefault
                binding.tvPaymentMethod.text = model.name

                // 如果是默认选中，记录位置
                if (model.isDefault) {
                    // If several channels are default, each row is checked but only the last index
                    // is kept, e.g. defaults at 0 and 2 leave 2.
                    selectedPosition = index
                }

                // Taps reach the row listener instead of the checkbox, so the listener alone
                // controls the checked state.
                binding.cbPaymentMethod.isClickable = false

                binding.root.setOnClickListener {
                    Logger.i("check box isCheck:${binding.cbPaymentMethod.isChecked}")
                    // With row 1 selected, tapping row 3 checks 3, unchecks 1 and sets 3. Tapping
                    // row 1 itself unchecks it, and selection becomes -1.
                    binding.cbPaymentMethod.isChecked = !binding.cbPaymentMethod.isChecked
                    // 取消之前的选择
                    if (selectedPosition >= 0) {
                        paymentMethodBindings[selectedPosition].cbPaymentMethod.isChecked = false
                    }

                    // 设置当前选择
                    selectedPosition = if (binding.cbPaymentMethod.isChecked) {
                        paymentMethodBindings.indexOf(binding)
                    } else {
                        -1
                    }
                }

                mDataBinding.llPaymentMethods.addView(binding.root)
            }

            // 更新订单号和支付金额
            mDataBinding.tvOrderId.text = String.format(
                resources.getString(R.string.order_serial),
                saleOrderId.toString()
            )
            mDataBinding.tvAmount.let {
                GoodsUtils.onMoneyText(it, amount)
            }

            // Pay Now按钮点击事件
            mDataBinding.btnPayNow.isEnabled = true
            mDataBinding.btnPayNow.setOnClickListener {
                // A tap is ignored when LPClickUtils.isFastClick returns true.
                if (!LPClickUtils.isFastClick()) {
                    // The button is disabled before the request to block repeat submits. It is
                    // enabled again here when nothing is selected, and when loading ends.
                    mDataBinding.btnPayNow.isEnabled = false
                    if (selectedPosition >= 0) {
                        // 获取选中支付方式的ID
                        val paymentMethodId =
                            codPayment.payChannels?.getOrNull(selectedPosition)?.id ?: 0L
                        mViewModel.payNow(saleOrderId, billId, paymentMethodId)
                    } else {
                        // 显示错误提示
                        ToastUtil.toast("Please select one pay channel")
                        mDataBinding.btnPayNow.isEnabled = true
                    }

                }
            }

            // 关闭按钮点击事件
            mDataBinding.tvTitle.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and its window must exist here, or the !! throws.
        val window = dialog!!.window!!
        val screenHeight = window.context.getScreenHeight()
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        // Screens at least 600 dp wide get a 600 dp sheet, others full width; height is 60% of the
        // screen, e.g. 2000 px gives 1200 px.
        params.width = if (resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else ViewGroup.LayoutParams.MATCH_PARENT
        params.height = (screenHeight * 0.6).toInt()
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        // ColorDrawable() with no color is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable())
    }
}
