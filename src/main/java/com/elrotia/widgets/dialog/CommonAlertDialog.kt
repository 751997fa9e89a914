/*
 * Builds a centered alert dialog from title, content and button texts that are stored in the
 * fragment arguments. newInstance packs the values into a Bundle, and initView reads them back to
 * fill and show or hide the bound views. It also sets how the dialog can be cancelled and wires
 * the clicks. The click listeners live only in fields set by the two setters; they are read at
 * click time, not at creation. onStart then resizes the window to wrap its content.
 */
package com.elrotia.widgets.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.widgets.databinding.DialogFragmentCommonAlertBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonAlertDialog : BaseVmDbDialogFragment<BaseViewModel, DialogFragmentCommonAlertBinding>() {

    /**
     * Null means the positive button falls back to dismissing. Unlike the texts, this is not kept
     * in the arguments.
     */
    private var positiveClickListener: View.OnClickListener? = null
    private var negativeClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(
            title: String,
            content: String,
            positiveText: String = "Confirm",
            negativeText: String = "Cancel",
            showCloseIcon: Boolean = false,
            closable: Boolean = true
        ): CommonAlertDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("positiveText", positiveText)
            args.putString("negativeText", negativeText)
            args.putBoolean("showCloseIcon", showCloseIcon)
            args.putBoolean("closable", closable)
            return CommonAlertDialog().apply {
                arguments = args
            }
        }
    }

    override fun createObserver() {
    }

    /**
     * When there are no arguments, the fallbacks leave every text null, so each view is hidden.
     * The close icon is shown and the dialog stays cancellable.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val title = arguments?.getString("title")
        val content = arguments?.getString("content")
        val positiveText = arguments?.getString("positiveText")
        val negativeText = arguments?.getString("negativeText")
        val closable = arguments?.getBoolean("closable", true) ?: true
        val showCloseIcon = arguments?.getBoolean("showCloseIcon", true) ?: true

        mDataBinding.tvDialogTitle.text = title
        // The content is parsed as HTML, so tags in it are rendered as styling, not shown as text.
        mDataBinding.tvDialogContent.text = Html.fromHtml(content)
        mDataBinding.tvDialogPositive.text = positiveText
        mDataBinding.tvDialogNegative.text = negativeText

        mDataBinding.tvDialogTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDataBinding.tvDialogContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDataBinding.tvDialogNegative.visibility = if (negativeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDataBinding.tvDialogPositive.visibility = if (positiveText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDataBinding.ivDialogClose.visibility = if (showCloseIcon) View.VISIBLE else View.GONE

        // Passing false blocks both back-press and outside-touch dismissal. The close icon and
        // buttons still dismiss on their own.
        dialog?.setCanceledOnTouchOutside(closable)
        dialog?.setCancelable(closable)


        // Without a custom listener the buttons simply close the dialog
        mDataBinding.tvDialogPositive.setOnClickListener {
            // onClick returns Unit, so the elvis only fires when no listener is set. A custom
            // listener must call dismiss itself, or the dialog stays open.
            positiveClickListener?.onClick(it) ?: dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        mDataBinding.tvDialogNegative.setOnClickListener {
            negativeClickListener?.onClick(it) ?: dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        mDataBinding.ivDialogClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Removing the decor padding and giving the window a default ColorDrawable, which
            // draws nothing, leaves only the layout's own background visible.
            dialog?.window?.apply {
                decorView?.setPadding(0, 0, 0, 0)
                val lp = attributes
                lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp?.gravity = Gravity.CENTER
                attributes = lp
                setBackgroundDrawable(ColorDrawable())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called before or after the dialog is shown, because the click handler reads the field
     * at click time.
     */
    fun setOnNegativeClickListener(clickListener: View.OnClickListener) {
        this.negativeClickListener = clickListener
    }

    fun setOnPositiveClickListener(clickListener: View.OnClickListener) {
        this.positiveClickListener = clickListener
    }
}
