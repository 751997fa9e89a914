/*
 * Renders the header above an event venue goods block: a title with an optional subtitle, colors,
 * and a "more" icon and label that open a target. setGoodsTitle fills the views in a posted
 * message, but only while the hosting Activity is alive. It hides the whole header when there is
 * no title and wires both "more" views to companion helpers. Those helpers go to a store page when
 * storeId is positive and to an in-app screen otherwise.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueGoodsTitleBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import net.elrotia.shop.part.eventvenue.bean.EventVenueTitle

class EventVenueGoodsTitleLayout : BaseConstraintLayout<LayoutEventVenueGoodsTitleBinding> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Gives the header a 52dp minimum height and 10dp horizontal padding, with no vertical
     * padding, before its layout params are assigned.
     */
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        minHeight = dp2px(52)
        setPadding(dp2px(10), 0, dp2px(10), 0)
        // These params assume a LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun setGoodsTitle(activity: FragmentActivity, goodsTitle: EventVenueTitle?, storeId: Long, trafficSourceTrackBean: TrafficSourceTrackBean) {
        // The body runs in a posted message, so the views are filled on the main thread after
        // pending work. The Activity check then drops the update if the screen was destroyed in
        // the meantime. When context is not an Activity, the block does nothing and visibility
        // stays as it was.
        post {
            if (context is Activity && !(context as Activity).isDestroyed) {
                // Stays true unless a non-empty title arrives, and decides at the end between GONE
                // and VISIBLE. A null goodsTitle or a blank title therefore collapses the row.
                var isEmpty = true
                val titleText = goodsTitle?.title
                if (!titleText.isNullOrEmpty()) {
                    // 有标题内容
                    isEmpty = false
                    mBinding.tvTitle.text = goodsTitle!!.title
                    mBinding.tvSubTitle.text = goodsTitle.description
                    mBinding.tvSubTitle.isVisible = !goodsTitle.description.isNullOrEmpty()

                    // A background shorter than seven characters falls back to light gray. For
                    // example, "#FFF" (4 chars) is replaced by "#F2F2F2", while "#1A1A1A" is kept.
                    val background = goodsTitle.background.takeIf { !it.isNullOrEmpty() && it.length >= 7 } ?: "#F2F2F2"

                    // This default text color is overridden by a fontColor of at least seven
                    // characters. If there is no such fontColor, it becomes white when ColorUtils
                    // judges the background dark.
                    var textColor = resources.getColor(R.color.data_black_333333)
                    // If the background or the font color fails to parse, the exception ends this
                    // block early. The title, subtitle, more label and icon tint then keep
                    // whatever colors they had before.
                    try {
                        setBackgroundColor(background.toColorInt())
                        if (!goodsTitle.fontColor.isNullOrEmpty() && goodsTitle.fontColor!!.length >= 7) {
                            textColor = Color.parseColor(goodsTitle.fontColor)
                        } else {
                            if (ColorUtils.isDarkColor(background)) {
                                textColor = Color.WHITE
                            }
                        }
                        mBinding.tvTitle.setTextColor(textColor)
                        mBinding.tvSubTitle.setTextColor(textColor)
                        mBinding.tvMore.setTextColor(textColor)
                        ImageViewCompat.setImageTintList(mBinding.ivMore, ColorStateList.valueOf(textColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Navigation depends on type, so a missing type hides both more views. A
                    // listener set by an earlier call stays attached but cannot fire while the
                    // views are GONE.
                    if (goodsTitle.type.isNullOrEmpty()) {
                        mBinding.ivMore.isVisible = false
                        mBinding.tvMore.isVisible = false
                    } else {
                        mBinding.ivMore.isVisible = true
                        mBinding.tvMore.isVisible = true
                        mBinding.ivMore.setOnClickListener {
                            navigateFromIcon(storeId, activity, goodsTitle, trafficSourceTrackBean, it)
                        }
                        mBinding.tvMore.setOnClickListener {
                            navigateFromMore(storeId, activity, goodsTitle, trafficSourceTrackBean, it)
                        }
                    }

                    // Only the exact string "center" centers the text, with 60dp of padding on
                    // both sides. Any other value, including null, aligns the text to the start
                    // and pads only the right side by 60dp.
                    if (goodsTitle.position == "center") {
                        mBinding.tvTitle.gravity = Gravity.CENTER
                        mBinding.tvSubTitle.gravity = Gravity.CENTER
                        mBinding.tvTitle.setPadding(dp2px(60), 0, dp2px(60), 0)
                        mBinding.tvSubTitle.setPadding(dp2px(60), 0, dp2px(60), 0)
                    } else {
                        mBinding.tvTitle.gravity = Gravity.START
                        mBinding.tvSubTitle.gravity = Gravity.START
                        mBinding.tvTitle.setPadding(0, 0, dp2px(60), 0)
                        mBinding.tvSubTitle.setPadding(0, 0, dp2px(60), 0)
                    }
                }
                visibility = if (isEmpty) GONE else VISIBLE
            }
        }
    }

    companion object {
        /**
         * With a positive storeId, the raw type and dataX go to the store navigator, each
         * defaulting to an empty string. With zero or a negative id, the type is first translated
         * by EventVenueConstant and dataX is passed as is, possibly null.
         */
        private fun navigateFromIcon(
            storeId: Long,
            activity: FragmentActivity,
            goodsTitle: EventVenueTitle,
            trafficSourceTrackBean: TrafficSourceTrackBean,
            it: View,
        ) {
            if (storeId > 0) {
                //to store
                NavigateManager.onStoreCmsNavigator(activity, storeId, goodsTitle.type ?: "", goodsTitle.dataX ?: "", trafficSourceTrackBean)
            } else {
                //to app
                val navigateType = EventVenueConstant.translateNavigateType(goodsTitle.type ?: "")
                NavigateManager.toAppActivity(activity, navigateType, goodsTitle.dataX, null, trafficSourceTrackBean)
            }
        }

        /**
         * Follows the same route as navigateFromIcon, so the more label and the icon lead to the
         * same target.
         */
        private fun navigateFromMore(
            storeId: Long,
            activity: FragmentActivity,
            goodsTitle: EventVenueTitle,
            trafficSourceTrackBean: TrafficSourceTrackBean,
            it: View,
        ) {
            if (storeId > 0) {
                //to store
                NavigateManager.onStoreCmsNavigator(activity, storeId, goodsTitle.type ?: "", goodsTitle.dataX ?: "", trafficSourceTrackBean)
            } else {
                //to app
                val navigateType = EventVenueConstant.translateNavigateType(goodsTitle.type ?: "")
                NavigateManager.toAppActivity(activity, navigateType, goodsTitle.dataX, null, trafficSourceTrackBean)
            }
        }
    }

}
