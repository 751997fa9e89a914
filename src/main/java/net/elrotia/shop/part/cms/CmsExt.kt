/*
 * Resolves CMS styling for views: a background color string, a view background and a text color.
 * Each function takes the first non-empty source in a fixed order: the explicit argument, then the
 * container styles, then a default. The background helper either loads an image bitmap through a
 * Glide target or builds a GradientDrawable through ColorUtils. Corners get a 6dp radius only when
 * the container style name is "container_styles_01_Mobile".
 */
package net.elrotia.shop.part.cms

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.optimizeColorFormat
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.part.cms.bean.CmsContainerStylesContent
import net.elrotia.shop.part.cms.bean.CmsMobile

/**
 * 获取布局背景颜色
 */
fun getCmsBackgroundColor(
    backgroundColor: String?,
    containerStyles: CmsContainerStylesContent?,
    defaultBackgroundColor: String = "#FFFFFF"
): String {

    // Empty strings count as missing, so ("", styles with "#000000") returns "#000000".
    return if (backgroundColor.isNullOrEmpty()) {
        if (containerStyles?.backgroundColor.isNullOrEmpty()) {
            defaultBackgroundColor
        } else {
            // These non-null assertions are reached only after the check above found a non-empty
            // value.
            containerStyles!!.backgroundColor!!
        }
    } else {
        backgroundColor
    }
}


/**
 * 设置布局背景颜色
 * @param backgroundColor List<String>?
 * @param orientation 这是渐变颜色的方向
 */
fun View.setCmsBackground(
    backgroundColor: List<String>? = null,
    backgroundImage: String? = null,
    cmsMobile: CmsMobile?,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    // A non-empty image wins, and every color argument is then ignored.
    if (backgroundImage.isNullOrEmpty()) {
        if (backgroundColor.isNullOrEmpty()) {

            if (cmsMobile?.containerStyles?.containerStyles?.backgroundColor.isNullOrEmpty()) {
                // With no color anywhere, a single-color white list is used.
                val colorList = mutableListOf("#FFFFFF")
                var radius = 0f
                // The same rounding rule is repeated in each color branch.
                if (cmsMobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") {
                    radius = context.dp2px(6f)
                }
                background = ColorUtils.getGradientDrawable(colorList, radius, orientation)
            } else {

                val colorList = mutableListOf(
                    cmsMobile?.containerStyles?.containerStyles?.backgroundColor!!
                )
                var radius = 0f
                if (cmsMobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") {
                    radius = context.dp2px(6f)
                }
                background = ColorUtils.getGradientDrawable(colorList, radius, orientation)
            }
        } else {
            var radius = 0f
            if (cmsMobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") {
                radius = context.dp2px(6f)
            }
            // The colors are spread as a gradient along the given orientation.
            background = ColorUtils.getGradientDrawable(
                backgroundColor.toMutableList(),
                radius,
                orientation
            )
        }
    } else {
        ImageBindingAdapter.loadAsBitmap(
            context,
            backgroundImage,
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The background changes only when the bitmap arrives, so the view keeps its
                    // previous background until then.
                    background = BitmapDrawable(resources, resource)
                }

                // Clearing leaves the bitmap background in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
        )
    }


}

/**
 * 设置文字颜色
 */
fun TextView.setCmsTextColor(
    textColor: String?,
    pageBackgroundColor: List<String>?,
    containerStyles: CmsContainerStylesContent?,
) {
    val textColor = if (textColor.isNullOrEmpty()) {
        if (containerStyles?.color.isNullOrEmpty()) {
            if (!pageBackgroundColor.isNullOrEmpty()) {
                // Only the first page color decides contrast, so ["#000000", "#FFFFFF"] gives
                // white text when ColorUtils treats black as dark.
                if (ColorUtils.isDarkColor(pageBackgroundColor[0])) {
                    resources.getColor(R.color.data_color_final_white)
                } else {
                    resources.getColor(R.color.final_color_font_333333)
                }
            } else {
                resources.getColor(R.color.final_color_font_333333)
            }
        } else {
            // Color.parseColor throws IllegalArgumentException if the formatted string is not a
            // valid color.
            Color.parseColor(containerStyles!!.color!!.optimizeColorFormat("#333333"))
        }
    } else {
        Color.parseColor(textColor.optimizeColorFormat("#333333"))
    }
    // This local shadows the parameter and holds a resolved ARGB int.
    setTextColor(textColor)
}
