/*
 * Shows the title bar of the goods details screen, with back, search, share, menu and wishlist
 * controls, in either a transparent look or a white one. The `transparent` flag picks the look.
 * Setting `isTransparent` runs `refreshStyle`, which also sets the background, while
 * `setIconStyle` changes only the icons and the search views. Both styles end in `setFavStatus`,
 * which picks the wishlist icon from the saved favorite state and the current style. The host
 * screen adds the share and wish click handlers through the two setters.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsTitleBarBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.search.activity.SearchV2Activity

class DetailsTitleBarView : BaseConstraintLayout<LayoutDetailsTitleBarBinding> {
    /**
     * Starts true, but `initView` paints the bar white; the transparent look appears only once
     * `isTransparent` is set or `refreshStyle` runs.
     */
    private var transparent = true
    /**
     * Writing this property restyles the whole bar, background included. `setIconStyle` writes the
     * backing field directly, so it skips the background change.
     */
    var isTransparent: Boolean
        get() = transparent
        set(isTransparent) {
            transparent = isTransparent
            refreshStyle()
        }
    /**
     * Kept as one field and reused for every menu tap rather than created per click.
     */
    private val menuPopupWindow: MenuPopupWindow = MenuPopupWindow()

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    private fun initListeners() {
        // `mActivity` is nullable, so a tap does nothing when it was not resolved in `initView`.
        // The click is still tracked.
        mBinding.ivDetailsNavBack.setOnClickListener {
            mActivity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Large search box shown in the white style. It starts the same search screen as
        // `ivDetailsNavSearch`, the icon shown in the transparent style.
        mBinding.viewDetailsNavSearch.setOnClickListener {
            context.startActivity(Intent(context, SearchV2Activity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.ivDetailsNavMenu.setOnClickListener {
            // The popup needs a `FragmentActivity`, so any other context shows no menu, though the
            // tap is still tracked.
            if (context is FragmentActivity) {
                // The item list is rebuilt on every tap, so labels come from the current resources
                // and the FAQ entry gets its URL from `HttpConstant` at tap time.
                menuPopupWindow.showMenuPopupWindow(context = context as FragmentActivity, anchor = mBinding.ivDetailsNavMenu, datas = mutableListOf<MenuBean>().apply {
                    add(MenuBean(R.mipmap.ic_menu_account, context.resources.getString(R.string.account), 4, "account"))
                    add(MenuBean(R.mipmap.ic_menu_wish_list, context.resources.getString(R.string.my_wishlist), 4, "wishList"))
                    add(MenuBean(R.mipmap.ic_menu_home, context.resources.getString(R.string.home), 4, "home"))
                    add(MenuBean(R.mipmap.ic_menu_message, context.resources.getString(R.string.message), 4, "message"))
                    add(MenuBean(R.mipmap.ic_menu_faq, context.resources.getString(R.string.faq), 1, HttpConstant.getFaqWebUrl()))
                }, listener = object : PopupWindowItemClickListener {
                    override fun itemClick(position: Int, view: View, item: MenuBean) {
                        // Navigation uses the chosen item's `type` and `value` and tags the
                        // traffic source as "goodsDetails".
                        NavigateManager.toAppActivity(context as FragmentActivity, item.type, item.value, trafficSourceTrackBean = TrafficSourceTrackBean("goodsDetails"))
                    }
                })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same target as `viewDetailsNavSearch`. Only one of the two is visible at a time,
        // depending on the style.
        mBinding.ivDetailsNavSearch.setOnClickListener {
            context.startActivity(Intent(context, SearchV2Activity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setBackgroundColor(resources.getColor(com.elrotia.widgets.R.color.color_white))
        // Adds 6dp of padding above and below, with none at the sides.
        val paddingV = dp2px(context, 6)
        setPadding(0, paddingV, 0, dp2px(context, 6))
        // Must run before `initListeners`, because the back button reads `mActivity`.
        mActivity = WidgetsUtils.getAppCompActivity(context)
        initListeners()
    }

    /**
     * 刷新样式
     */
    fun refreshStyle() {
        // Transparent style: hides the search box and its icon and text, shows the lone search
        // icon, and swaps in the light icon set. The else branch does the reverse on a white
        // background.
        if (isTransparent) {
            setBackgroundColor(resources.getColor(R.color.transparent))

            mBinding.viewDetailsNavSearch.visibility = GONE
            mBinding.ivDetailsNavSearchIcon.visibility = GONE
            mBinding.tvDetailsNavSearch.visibility = GONE
            mBinding.ivDetailsNavSearch.visibility = VISIBLE

            mBinding.ivDetailsNavShare.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_transparent_share_90x90, null))
            mBinding.ivDetailsNavMenu.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_transparent_menu_90x90, null))
            mBinding.ivDetailsNavBack.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_transparent_back_90x90, null))
        } else {
            setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding.viewDetailsNavSearch.visibility = VISIBLE
            mBinding.ivDetailsNavSearchIcon.visibility = VISIBLE
            mBinding.tvDetailsNavSearch.visibility = VISIBLE
            mBinding.ivDetailsNavSearch.visibility = GONE
            mBinding.ivDetailsNavShare.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_share_black_90x90, null))
            mBinding.ivDetailsNavMenu.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_menu_black_90x90, null))
            mBinding.ivDetailsNavBack.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.ic_back_black_22x22, null))
        }
        // Re-applies the saved favorite state so the wishlist icon switches to the new style's
        // variant.
        setFavStatus(isFavorite)
    }

    /**
     * Last favorite state passed to `setFavStatus`. A style change uses it to redraw the wishlist
     * icon.
     */
    var isFavorite = false

    /**
     * Stores the state, then picks one of four icons from favorite and style. For example,
     * favorite true with the white style gives `ic_menu_wished_90x90`.
     */
    fun setFavStatus(favorite: Boolean) {
        isFavorite = favorite
        if (isFavorite) {
            mBinding.ivDetailsNavWish.setImageResource(if (isTransparent) R.mipmap.ic_transparent_wished_90x90 else R.mipmap.ic_menu_wished_90x90)
        } else {
            mBinding.ivDetailsNavWish.setImageResource(if (isTransparent) R.mipmap.ic_transparent_wish_90x90 else R.mipmap.ic_menu_wish_90x90)
        }
    }

    /**
     * 设置样式
     * @param isTransparent 是否透明
     */
    fun setIconStyle(isTransparent: Boolean) {
        // Writes the field, not `isTransparent`, so `refreshStyle` does not run and the background
        // stays as it was.
        transparent = isTransparent
        mBinding.ivDetailsNavSearch.visibility = if (isTransparent) VISIBLE else GONE
        mBinding.tvDetailsNavSearch.visibility = if (isTransparent) GONE else VISIBLE
        mBinding.ivDetailsNavSearchIcon.visibility = if (isTransparent) GONE else VISIBLE
        // Same result as `refreshStyle`: the search box shows only in the white style.
        mBinding.viewDetailsNavSearch.visibility = if (!isTransparent) VISIBLE else GONE
        mBinding.ivDetailsNavShare.setImageDrawable(ResourcesCompat.getDrawable(resources, if (isTransparent) R.mipmap.ic_transparent_share_90x90 else R.mipmap.ic_share_black_90x90, null))
        mBinding.ivDetailsNavMenu.setImageDrawable(ResourcesCompat.getDrawable(resources, if (isTransparent) R.mipmap.ic_transparent_menu_90x90 else R.mipmap.ic_menu_black_90x90, null))
        mBinding.ivDetailsNavBack.setImageDrawable(ResourcesCompat.getDrawable(resources, if (isTransparent) R.mipmap.ic_transparent_back_90x90 else R.mipmap.ic_back_black_22x22, null))
        // Keeps the wishlist icon in line with the newly chosen style.
        setFavStatus(isFavorite)
    }


    /**
     * 设置分享按钮监听
     * @param clickListener
     */
    fun setShareListener(clickListener: OnClickListener) {
        // Replaces any listener set before on the share icon.
        mBinding.ivDetailsNavShare.setOnClickListener(clickListener)
    }

    /**
     * 设置收藏按钮监听
     * @param clickListener
     */
    fun setWishListener(clickListener: OnClickListener) {
        // Only the click is wired here. The icon changes only when the caller later calls
        // `setFavStatus`.
        mBinding.ivDetailsNavWish.setOnClickListener(clickListener)
    }
}
