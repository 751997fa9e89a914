/*
 * Builds the home-page search bar from a layout binding: a search box, a back icon and a hidden
 * QR-code icon, on a transparent background. Tapping the search box opens SearchV2Activity.
 * setHotSearch picks between a static hint and a vertically scrolling banner of hot keywords,
 * where tapping a keyword opens the search screen with that keyword. Callers can also show or hide
 * the back icon and switch the box background between two drawables.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.Banner

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeSearchBinding
import net.elrotia.shop.part.main.adapter.HomeHotSearchAdapter
import net.elrotia.shop.part.search.activity.SearchV2Activity
import net.elrotia.shop.part.search.bean.HotKeyword

class HomeSearchView : BaseConstraintLayout<LayoutHomeSearchBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)

        // Transparent background lets whatever is behind the widget show around the search box.
        setBackgroundColor(resources.getColor(R.color.transparent))
        mBinding.ivQrCode.visibility = View.GONE
        // The activity is looked up once, at init; if it is null, the ?. call skips opening search
        // but the click is still tracked.
        val activity = WidgetsUtils.getAppCompActivity(context)
        mBinding.viewMainSearch.setOnClickListener {
            activity?.startActivity(Intent(activity, SearchV2Activity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The QR code entry is hidden; a click is only tracked
        mBinding.ivQrCode.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * Gives callers the back icon so they can attach their own click handling.
     */
    val ivBack: ImageView
        get() = mBinding.ivBack

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setBackVisible(visible: Int) {
        mBinding.ivBack.visibility = visible
    }

    fun getSearchView(): View {
        return mBinding.viewMainSearch
    }

    fun setHotSearch(hotKeyBeans: List<HotKeyword>?) {
        // A null or empty list falls back to the static hint; any non-empty list hides the hint
        // and shows the banner instead.
        if (hotKeyBeans != null && hotKeyBeans.size > 0) {
            mBinding.tvMainSearch.visibility = View.GONE
            mBinding.icbSearchKeywords.visibility = View.VISIBLE
            // Each call installs a new adapter; a loop time of 5000 ms shows a new keyword every
            // five seconds, and the click data is cast back to HotKeyword because the adapter was
            // built from that list.
            mBinding.icbSearchKeywords
                .setAdapter(HomeHotSearchAdapter(hotKeyBeans), true)
                // vertical scrolling
                .setOrientation(Banner.VERTICAL)
                .setLoopTime(5000)
                .setOnBannerListener { data, _ ->
                    SearchV2Activity.start(context, data as HotKeyword)
                }
        } else {
            mBinding.tvMainSearch.visibility = View.VISIBLE
            mBinding.icbSearchKeywords.visibility = View.GONE
        }
    }

    fun setSearchTheme(hasTheme: Boolean) {
        // True selects the special drawable, false the normal one.
        mBinding.viewMainSearch.setBackgroundResource(
            if (hasTheme) R.drawable.shape_home_search_special
            else R.drawable.shape_home_search_normal
        )
    }

}
