/*
 * Covers a host screen with one of three state pages: loading, network error and no data. init
 * inflates and binds each page once and stacks them in this FrameLayout. Callers pick a page
 * through the set*State methods or switchLoadingType, which show at most one page by StatusType
 * ordinal and hide the rest. Until init runs every binding is null, so the text, image and colour
 * setters do nothing. Taps on the error page and the no-data page go through onClick to the
 * GetDataListener.
 */
package com.elrotia.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.elrotia.widgets.R
import com.elrotia.widgets.databinding.ViewLoadingBinding
import com.elrotia.widgets.databinding.ViewLoadingNetErrorBinding
import com.elrotia.widgets.databinding.ViewLoadingNoDataBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LoadPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var getDataListener: GetDataListener? = null
    /**
     * Guards init so that a second call does not inflate and add the pages again.
     */
    private var isInit: Boolean = false
    private var currentStatus: StatusType =
        StatusType.STATE_HIDE

    /**
     * Read only inside init, so it reaches the no-data button only when set before the first init.
     */
    private var mEmptyClickListener: View.OnClickListener? = null

    private var loadingView: ViewLoadingBinding? = null
    private var noDataView: ViewLoadingNoDataBinding? = null
    private var netErrorView: ViewLoadingNetErrorBinding? = null

    private fun setHideView() {
        loadingView?.root?.visibility = View.GONE
        noDataView?.root?.visibility = View.GONE
        netErrorView?.root?.visibility = View.GONE
    }

    fun init() {
        if (!isInit) {
            // The three inflated layouts are, in order, the loading, network-error and no-data
            // pages; they are bound below to the matching fields.
            val netErrorDataView = View.inflate(context, R.layout.view_loading, null)
            val netErrorDataId = View.inflate(getContext(), R.layout.view_loading_net_error, null)
            val netErrorDataNo = View.inflate(getContext(), R.layout.view_loading_no_data, null)
            loadingView = DataBindingUtil.bind(netErrorDataView)
            noDataView = DataBindingUtil.bind(netErrorDataNo)
            noDataView?.btnEmpty?.setOnClickListener(mEmptyClickListener)
            netErrorView = DataBindingUtil.bind(netErrorDataId)
            netErrorView?.tvTryAgain?.setOnClickListener(this)
            // The network-error root, its try-again button and the no-data root all report to
            // onClick, so one retry listener serves both pages.
            netErrorDataId.setOnClickListener(this)
            netErrorDataNo.setOnClickListener(this)
            // Added in this order, later pages draw on top of earlier ones if more than one is
            // visible.
            addView(loadingView?.root)
            addView(netErrorView?.root)
            addView(noDataView?.root)
            loadingView?.root?.visibility = View.GONE
            noDataView?.root?.visibility = View.GONE
            netErrorView?.root?.visibility = View.GONE
            isInit = true
        }
    }

    fun interface GetDataListener {
        fun onGetData(view: View)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The clicked view is passed on, so the listener can tell the try-again button from a page
        // background.
        getDataListener?.onGetData(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setEmptyButtonListener(clickListener: View.OnClickListener?) {
        mEmptyClickListener = clickListener
    }

    fun setErrorText(errorText: String) {
        // An empty string hides the description instead of leaving a blank line.
        netErrorView?.tvNoNetDesc?.visibility = if (errorText.length == 0) View.GONE else View.VISIBLE
        netErrorView?.tvNoNetDesc?.text = errorText
    }

    fun setGetDataListener(getDataListener: GetDataListener?) {
        this.getDataListener = getDataListener
    }

    fun setHideState() {
        // STATE_HIDE has ordinal 3, which matches no branch in switchLoadingType and so hides
        // every page.
        switchLoadingType(StatusType.STATE_HIDE.ordinal)
    }

    fun setLoadViewBackgroundColor(@ColorRes color: Int) {
        // Unlike setLoadingBackground, this colours only the three pages and leaves the
        // container's own background unchanged.
        loadingView?.root?.setBackgroundColor(resources.getColor(color))
        netErrorView?.root?.setBackgroundColor(resources.getColor(color))
        noDataView?.root?.setBackgroundColor(resources.getColor(color))
    }

    fun setLoadingBackground(color: Int) {
        setBackgroundColor(context.resources.getColor(color))
        loadingView?.root?.setBackgroundColor(context.resources.getColor(color))
        noDataView?.root?.setBackgroundColor(context.resources.getColor(color))
        netErrorView?.root?.setBackgroundColor(context.resources.getColor(color))
    }

    fun setLoadingState() {
        switchLoadingType(StatusType.STATE_LOADING.ordinal)
    }

    fun setNetErrorState(errorText: String? = null) {
        // Null or empty text keeps whatever description was set before, so the previous message
        // stays on screen.
        if (errorText != null && errorText.length != 0) {
            setErrorText(errorText)
        }
        switchLoadingType(StatusType.STATE_LOAD_ERROR.ordinal)
    }

    fun setNoDataBtnText(text: String?) {
        noDataView?.btnEmpty?.text = text
    }

    fun setNoDataButtonVisible(visible: Int) {
        noDataView?.btnEmpty?.visibility = visible
    }

    fun setNoDataImage(@DrawableRes resourceId: Int) {
        noDataView?.ivNoData?.setImageResource(resourceId)
    }

    fun setNoDataImageVisible(visible: Int) {
        noDataView?.ivNoData?.visibility = visible
    }

    fun setNoDataState() {
        switchLoadingType(StatusType.STATE_NO_DATA.ordinal)
    }

    fun setNoDataText(text: String?) {
        noDataView?.tvNoDataDesc?.text = text
    }

    fun setTryAgainButtonText(text: String) {
        netErrorView?.tvTryAgain?.text = text
    }

    fun showNoDataTitle() {
        noDataView?.tvNoDataDesc?.visibility = View.VISIBLE
    }

    /** The older screens' name for switchLoadingType; they never call init, so it runs here first. */
    fun switchPage(index: Int) {
        init()
        switchLoadingType(index)
    }

    fun switchLoadingType(statusType: StatusType) {
        // Delegates by ordinal, so reordering the StatusType entries changes which page each index
        // shows.
        switchLoadingType(statusType.ordinal)
    }

    // index is a StatusType ordinal; anything else hides all views
    fun switchLoadingType(index: Int) {
        when (index) {
            // 0, 1 and 2 are the ordinals of STATE_LOADING, STATE_LOAD_ERROR and STATE_NO_DATA.
            0 -> {
                loadingView?.root?.visibility = View.VISIBLE
                noDataView?.root?.visibility = View.GONE
                netErrorView?.root?.visibility = View.GONE
            }
            1 -> {
                loadingView?.root?.visibility = View.GONE
                noDataView?.root?.visibility = View.GONE
                netErrorView?.root?.visibility = View.VISIBLE
            }
            2 -> {
                loadingView?.root?.visibility = View.GONE
                noDataView?.root?.visibility = View.VISIBLE
                netErrorView?.root?.visibility = View.GONE
            }
            else -> setHideView()
        }
    }

    enum class StatusType {
        STATE_LOADING,
        STATE_LOAD_ERROR,
        STATE_NO_DATA,
        STATE_HIDE;
    }
}
