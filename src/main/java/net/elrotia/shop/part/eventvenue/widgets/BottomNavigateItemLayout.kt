/*
 * A bottom-navigation cell that shows a NavigationItem's icon and name and opens its target on
 * tap. setItemData only queues the binding on the view's message queue. The companion binds later,
 * and only while the hosting Activity is alive. Its click handler passes items that have a type
 * and URL to NavigateManager.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutBottomNavigateItemBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import net.elrotia.shop.part.eventvenue.bean.NavigationItem

class BottomNavigateItemLayout : BaseLinearLayout<LayoutBottomNavigateItemBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Zero width with weight 1 makes sibling cells in a horizontal LinearLayout split the row
        // evenly, so four cells each take a quarter.
        val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        param.weight = 1f
        gravity = Gravity.CENTER
        layoutParams = param
        orientation = VERTICAL
        setPadding(dp2px(2), dp2px(4), dp2px(2), dp2px(4))
    }

    override fun layout() = R.layout.layout_bottom_navigate_item

    fun setItemData(
        activity: FragmentActivity,
        navigateItem: NavigationItem,
        sourceTrackBean: TrafficSourceTrackBean,
    ) {
        // 通过消息队列延迟绑定数据
        post {
            // The item's fields are read when this posted task runs, not when setItemData is
            // called.
            bindNavigateItem(this, navigateItem, activity, sourceTrackBean)
        }
    }

    companion object {
        private fun bindNavigateItem(
            layout: BottomNavigateItemLayout,
            navigateItem: NavigationItem,
            activity: FragmentActivity,
            sourceTrackBean: TrafficSourceTrackBean,
        ) {
            // The posted task can run after the screen closes, so binding is skipped when the
            // context is not an Activity or that Activity is destroyed; the cell then gets no data
            // and no click listener.
            if (layout.context !is Activity || (layout.context as Activity).isDestroyed) return
            layout.mDataBinding.run {
                // 图标处理
                ivIcon.visibility = if (navigateItem.image.isNullOrEmpty()) View.GONE else View.VISIBLE
                ImageBindingAdapter.loadImageUrl(ivIcon, navigateItem.image)
                // 名称和文本颜色
                tvName.text = navigateItem.itemName
                // A non-empty color must be a string that Color.parseColor accepts, such as
                // "#FF6600", or this throws; a null or empty color uses the data_black_333333
                // resource.
                tvName.setTextColor(if (navigateItem.color.isNullOrEmpty()) layout.resources.getColor(R.color.data_black_333333) else Color.parseColor(navigateItem.color))
                // 设置点击事件
                layout.setOnClickListener {
                    openNavigateTarget(navigateItem, activity, sourceTrackBean, it)
                }
            }
        }

        private fun openNavigateTarget(
            navigateItem: NavigationItem,
            activity: FragmentActivity,
            sourceTrackBean: TrafficSourceTrackBean,
            view: View,
        ) {
            // Taps on items without a type or URL do nothing; otherwise the type is mapped by
            // translateNavigateType and sent with the URL, title and tracking bean.
            if (navigateItem.type.isNullOrEmpty()) {
                return
            }
            if (navigateItem.itemUrl.isNullOrEmpty()) {
                return
            }
            // 按导航类型跳转
            NavigateManager.toAppActivity(
                activity,
                EventVenueConstant.translateNavigateType(navigateItem.type),
                navigateItem.itemUrl,
                navigateItem.title,
                sourceTrackBean
            )
        }
    }
}
