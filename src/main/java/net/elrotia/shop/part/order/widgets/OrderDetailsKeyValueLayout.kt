/*
 * A single key/value row for the order details screen, with an optional copy button and a value
 * whose color, size and weight can be set. setViewStyle hides the whole row when the value is
 * empty or "0" unless forceVisible is true. setVat shows or hides the row only by its switch and
 * always renders the value bold, gray and at 14.
 */
package net.elrotia.shop.part.order.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutOrderDetailsKeyValueBinding

class OrderDetailsKeyValueLayout : BaseConstraintLayout<LayoutOrderDetailsKeyValueBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // Gives 7dp of vertical space between stacked rows.
        setPadding(0, dp2px(7), 0, dp2px(7))
    }

    fun setViewStyle(
        key: String,
        value: String?,
        valueColor: Int = R.color.data_gray_999,
        valueSize: Float = 14f,
        isBold: Boolean = false,
        hasCopy: Boolean = false,
        forceVisible: Boolean = false,
    ) {
        // For example, a value of "0" with forceVisible false hides the row and returns before any
        // text or listener is set, so whatever was bound earlier stays in the hidden view.
        if ((value.isNullOrEmpty() || value == "0") && !forceVisible) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        mBinding.tvKey.text = key
        mBinding.tvValue.text = value
        mBinding.tvCopy.visibility = if (hasCopy) VISIBLE else GONE
        if (hasCopy) {

            // The value is read from tvValue at click time, so the copy takes whatever text is
            // shown then, under an empty clip label.
            mBinding.tvCopy.setOnClickListener {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("", mBinding.tvValue.text))
                ToastUtil.toast("The Order No. has been copied to the clipboard")
            }
        }
        if (isBold) {
            mBinding.tvValue.setTypeface(null, Typeface.BOLD)
        }

        // valueColor is a color resource id that is resolved here. The textSize setter treats
        // valueSize as scaled pixels (sp).
        mBinding.tvValue.setTextColor(resources.getColor(valueColor))
        mBinding.tvValue.textSize = valueSize
    }

    /**
     * Unlike setViewStyle, a null or empty value is still shown when vatSwitch is true.
     */
    fun setVat(key: String, value: String?, vatSwitch: Boolean) {
        if (vatSwitch) {
            visibility = VISIBLE
        } else {
            visibility = GONE
            return
        }
        mBinding.tvKey.text = key
        mBinding.tvValue.text = value

        mBinding.tvValue.setTextColor(resources.getColor(R.color.data_gray_999))
        mBinding.tvValue.textSize = 14f
        mBinding.tvValue.setTypeface(null, Typeface.BOLD)
    }

}
