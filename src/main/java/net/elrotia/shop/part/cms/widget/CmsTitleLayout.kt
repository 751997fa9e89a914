/*
 * Fills a title row from CMS widget data: a title, a subtitle and a "more" text and icon, styled
 * from the widget's styles and the template's mobile settings. setTitleLayout queues the work with
 * post, so applyTitleLayout runs later on the UI thread. applyTitleLayout first checks that the
 * layout's own context is a live Activity. It then sets texts and visibility, applies background
 * and colours inside a try block, and wires both "more" views to the same navigation when the
 * right jump is complete. Last, it sets gravity and padding from textAlign.
 */
package net.elrotia.shop.part.cms.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.ext.util.optimizeColorFormat
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueGoodsTitleBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.bean.CmsWidgetData
import net.elrotia.shop.part.cms.setCmsBackground
import net.elrotia.shop.part.cms.setCmsTextColor
import net.elrotia.shop.part.eventvenue.EventVenueConstant

class CmsTitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseConstraintLayout<LayoutEventVenueGoodsTitleBinding>(context, attrs, defStyleAttr) {

    /**
     * Sets a fixed minimum height and equal start and end padding with no vertical padding, all
     * given in dp through dp2px.
     */
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        minHeight = dp2px(52)
        setPadding(dp2px(10), 0, dp2px(10), 0)
    }

    fun setTitleLayout(
        activity: FragmentActivity,
        cmsData: CmsWidgetData,
        templateMobile: CmsMobile?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
    ) {
        // The update runs in a later UI-thread pass, not inside the caller's binding; if the
        // Activity is destroyed by then, the check in applyTitleLayout skips it.
        post {
            applyTitleLayout(this, cmsData, templateMobile, activity, trafficSourceTrackBean)
        }
    }

    companion object {
        /**
         * Takes the layout as an argument. The activity argument is only used for navigation,
         * while the destroyed check looks at the layout's own context.
         */
        fun applyTitleLayout(
            layout: CmsTitleLayout,
            cmsData: CmsWidgetData,
            templateMobile: CmsMobile?,
            activity: FragmentActivity,
            trafficSourceTrackBean: TrafficSourceTrackBean,
        ) {
            // 仅在宿主为未销毁的 Activity 时更新
            if (layout.context !is Activity || (layout.context as Activity).isDestroyed) {
                // A layout whose context is not itself an Activity is also left untouched.
                return
            }
            layout.mBinding.tvTitle.text = cmsData.titleText
            layout.mBinding.tvSubTitle.text = cmsData.description
            val styles = cmsData.styles

            // Null and empty text both collapse the view, so a missing title or subtitle leaves no
            // blank line.
            layout.mBinding.tvTitle.visibility = if (cmsData.titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
            layout.mBinding.tvSubTitle.visibility = if (cmsData.description.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Styling errors are caught and printed so that the visibility, click and alignment
            // steps below still run.
            try {
                layout.setCmsBackground(
                    styles?.backgroundColor, styles?.backgroundImage, templateMobile, GradientDrawable.Orientation.TL_BR
                )
                layout.mBinding.tvTitle.setCmsTextColor(
                    styles?.title?.color,
                    templateMobile?.backgroundColor,
                    templateMobile?.containerStyles?.containerStyles,
                )
                layout.mBinding.tvSubTitle.setCmsTextColor(
                    styles?.description?.color,
                    templateMobile?.backgroundColor,
                    templateMobile?.containerStyles?.containerStyles,
                )
                // The more text uses the description colour, so it matches the subtitle.
                layout.mBinding.tvMore.setCmsTextColor(
                    styles?.description?.color,
                    templateMobile?.backgroundColor,
                    templateMobile?.containerStyles?.containerStyles,
                )
                // 为ivMore设置tint，使用描述文字的颜色
                val moreIconColor = styles?.description?.color?.let { it.optimizeColorFormat("#333333") }
                    ?.let { Color.parseColor(it) }
                    ?: layout.context.resources.getColor(R.color.color_999999)
                // With no description colour, the tint falls back to color_999999. If the
                // formatted string can't be parsed, Color.parseColor throws, the catch swallows
                // it, and the icon keeps its previous tint.
                ImageViewCompat.setImageTintList(
                    layout.mBinding.ivMore, ColorStateList.valueOf(moreIconColor)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Type and value must both be non-empty. Otherwise both more views are hidden and no
            // new listeners are set, so listeners from an earlier call stay attached to the hidden
            // views.
            if (cmsData.rightJump?.type.isNullOrEmpty() || cmsData.rightJump?.value.isNullOrEmpty()) {
                layout.mBinding.ivMore.visibility = View.GONE
                layout.mBinding.tvMore.visibility = View.GONE
            } else {
                layout.mBinding.ivMore.visibility = View.VISIBLE
                layout.mBinding.tvMore.visibility = View.VISIBLE
                // The icon and the text lead to the same destination with the same tracking bean.
                layout.mBinding.ivMore.setOnClickListener {
                    openRightJumpByIcon(activity, cmsData, trafficSourceTrackBean, it)
                }
                layout.mBinding.tvMore.setOnClickListener {
                    openRightJumpByText(activity, cmsData, trafficSourceTrackBean, it)
                }
            }
            // 根据textAlign设置对齐方式
            when (styles?.textAlign) {
                "center" -> {
                    // Equal 60dp padding on both sides keeps centred text symmetric.
                    layout.mBinding.tvTitle.gravity = Gravity.CENTER
                    layout.mBinding.tvSubTitle.gravity = Gravity.CENTER
                    layout.mBinding.tvTitle.setPadding(layout.dp2px(60), 0, layout.dp2px(60), 0)
                    layout.mBinding.tvSubTitle.setPadding(layout.dp2px(60), 0, layout.dp2px(60), 0)
                }

                "right" -> {
                    layout.mBinding.tvTitle.gravity = Gravity.END
                    layout.mBinding.tvSubTitle.gravity = Gravity.END
                    layout.mBinding.tvTitle.setPadding(0, 0, layout.dp2px(60), 0)
                    layout.mBinding.tvSubTitle.setPadding(0, 0, layout.dp2px(60), 0)
                }

                else -> {
                    // Null, "left" and any unknown textAlign value all get start gravity with 60dp
                    // padding at the end only.
                    layout.mBinding.tvTitle.gravity = Gravity.START
                    layout.mBinding.tvSubTitle.gravity = Gravity.START
                    layout.mBinding.tvTitle.setPadding(0, 0, layout.dp2px(60), 0)
                    layout.mBinding.tvSubTitle.setPadding(0, 0, layout.dp2px(60), 0)
                }
            }
        }

        private fun openRightJumpByIcon(
            activity: FragmentActivity, cmsData: CmsWidgetData, trafficSourceTrackBean: TrafficSourceTrackBean, view: View
        ) {
            // Translates the CMS jump type into a navigation type and opens it with the jump value
            // and the traffic-source tracking bean.
            NavigateManager.toAppActivity(
                activity,
                EventVenueConstant.translateCmsNavigateType(cmsData.rightJump?.type!!),
                cmsData.rightJump?.value,
                null,
                trafficSourceTrackBean,
            )
        }

        private fun openRightJumpByText(
            activity: FragmentActivity, cmsData: CmsWidgetData, trafficSourceTrackBean: TrafficSourceTrackBean, view: View
        ) {
            // Opens the same destination as the icon path.
            NavigateManager.toAppActivity(
                activity,
                EventVenueConstant.translateCmsNavigateType(cmsData.rightJump?.type!!),
                cmsData.rightJump?.value,
                null,
                trafficSourceTrackBean,
            )
        }
    }
}
