/*
 * Custom Toolbar that inflates a title layout with a back icon, a title text and a right-side text
 * action. The init block runs initView, which reads the title attribute, sets the background and
 * tag, and registers this class as the back icon's click handler. onClick finishes the hosting
 * activity for the back icon and reports every click it receives to Sensors analytics.
 */
package com.elrotia.widgets.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.elrotia.base.R
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.databinding.LayoutCommonTitleBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), View.OnClickListener {

    private var mBinding: LayoutCommonTitleBinding? = null

    init {
        initView(attrs)
    }

    private fun setListener() {
        mBinding?.ivCommonBack?.setOnClickListener(this)
    }

    fun initView(attr: AttributeSet?) {
        mBinding =
            LayoutCommonTitleBinding.inflate(LayoutInflater.from(context), this)
        tag = resources.getString(R.string.title_bar_tag)

        val typedArray = context.obtainStyledAttributes(
            attr,
            com.elrotia.widgets.R.styleable.CommonToolbar
        )
        val titleTxt =
            typedArray.getString(com.elrotia.widgets.R.styleable.CommonToolbar_title)
        typedArray.recycle()

        setBackgroundColor(resources.getColor(com.elrotia.widgets.R.color.color_white))

        // This replaces the tag set just after inflation, so the string from the widgets module is
        // the one that remains.
        tag = resources.getString(com.elrotia.widgets.R.string.title_bar_tag)
        setTitle(titleTxt)
        setListener()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == com.elrotia.widgets.R.id.iv_common_back) {
            WidgetsUtils.getAppCompActivity(context)?.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setBackListener(clickListener: OnClickListener?) {
        // A null listener is ignored and the default finish behaviour stays. A non-null listener
        // replaces this class as the handler, so onClick no longer runs for the back icon.
        if (null == clickListener) return
        mBinding?.ivCommonBack?.setOnClickListener(clickListener)
    }

    fun setRightClickListener(clickListener: OnClickListener?) {
        mBinding?.tvCommonRight?.setOnClickListener(clickListener)
    }

    /**
     * Takes String? rather than CharSequence, so it overloads Toolbar.setTitle and writes to the
     * layout's own text view instead of the built-in title.
     */
    fun setTitle(title: String?) {
        mBinding?.tvCommonTitle?.text = title
    }

    fun setRightText(right: String?) {
        mBinding?.tvCommonRight?.text = right
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    fun setRightVisible(visible: Int) {
        mBinding?.tvCommonRight?.visibility = visible
    }

}
