/*
 * Shows a full-screen-styled dialog whose title, content, button texts and callbacks come from one
 * CommonCenterData object. setData stores that object and pushes its values into the views. When
 * the views are not yet found, each private setter only writes the value back into the data, and
 * onCreate applies it later through initDialogData. This lets setData run before or after the
 * dialog is shown. Clicks go to onClick, which routes them to the listeners held in the data.
 */
package com.elrotia.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elrotia.widgets.R
import com.elrotia.widgets.dialog.bean.CommonCenterData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommonCenterDialog : Dialog, View.OnClickListener {

    /**
     * Without an explicit theme, the dialog uses fullScreenBlackDialogStyle.
     */
    constructor(context: Context) : this(context, R.style.fullScreenBlackDialogStyle)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDialogTipsCancel: TextView
    private lateinit var tvDialogTipsOk: TextView

    /**
     * Null leaves the layout's own texts in place, and clicks then reach no listener.
     */
    var dialogData: CommonCenterData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_center_dialog)

        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvDialogTipsCancel = findViewById(R.id.tv_dialog_tips_cancel)
        tvDialogTipsOk = findViewById(R.id.tv_dialog_tips_ok)

        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        tvDialogTipsCancel.setOnClickListener(this)
        tvDialogTipsOk.setOnClickListener(this)

        initDialogData()
    }

    private fun setTitle(title: String?) {
        dialogData?.title = title
        // The guard is false until onCreate has found the views, so a call made earlier is only
        // stored.
        if (this::tvTitle.isInitialized) {
            // An empty or null title hides the title view. Content and button texts are set as
            // given, even when empty.
            if (TextUtils.isEmpty(title)) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            }
        }
    }

    private fun setCancelText(mCancelText: String?) {
        dialogData?.mCancelText = mCancelText
        if (this::tvDialogTipsCancel.isInitialized) {
            tvDialogTipsCancel.text = mCancelText
        }
    }

    private fun setOkText(mOkText: String?) {
        dialogData?.mOkText = mOkText
        if (this::tvDialogTipsOk.isInitialized) {
            tvDialogTipsOk.text = mOkText
        }
    }

    private fun setOnConfirmListener(mConfirmListener: OnConfirmListener?) {
        dialogData?.mConfirmListener = mConfirmListener

    }

    private fun setOnCancelListener(mCancelListener: OnCancelListener?) {
        dialogData?.mCancelListener = mCancelListener
    }

    private fun setContent(content: CharSequence?) {
        dialogData?.content = content
        if (this::tvContent.isInitialized) {
            tvContent.text = content
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    /**
     * Public, so calling it again re-applies the current data to the views once they exist.
     */
    fun initDialogData() {
        dialogData?.let {
            setCancelText(it.mCancelText)
            setOkText(it.mOkText)
            setOnConfirmListener(it.mConfirmListener)
            setOnCancelListener(it.mCancelListener)
            setTitle(it.title)
            setContent(it.content)
        }
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel dismisses first and then notifies. Confirm never dismisses, so its listener
            // must close the dialog itself.
            R.id.iv_close, R.id.tv_dialog_tips_cancel -> {
                this.dismiss()
                dialogData?.mCancelListener?.onCancel()

            }
            R.id.tv_dialog_tips_ok -> {
                dialogData?.mConfirmListener?.onConfirm()
            }
        }
        // Every click is tracked, including one whose view id matches no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The object is kept by reference, so later changes to tmpData show only after initDialogData
     * runs again.
     */
    fun setData(tmpData: CommonCenterData) {
        dialogData = tmpData
        initDialogData()
    }


}
