/*
 * Builds Android drawables and color strings from hex color text: rounded rectangle shapes, a
 * checked/unchecked selector made of two shapes, and linear gradients, plus a dark-or-light test
 * and a channel-scaling helper. The string paths run colors through optimizeColorFormat before
 * Color.parseColor. The list gradient converts its colors and delegates to the IntArray version.
 */
package com.elrotia.data.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import com.elrotia.data.ext.util.optimizeColorFormat

object ColorUtils {


    /**
     * Scales each RGB channel by offset, clamps it to 0–255 and truncates it. For example, #808080
     * at 1.5 gives 192 per channel, which is returned as "#ffc0c0c0". Input alpha is dropped and
     * the result is always opaque.
     */
    fun generateChildViewColor(backgroundColor: String, offset: Float): String {
        val color = Color.parseColor(backgroundColor)
        val red = (Color.red(color) * offset).coerceAtMost(255F).coerceAtLeast(0F)
        val green = (Color.green(color) * offset).coerceAtMost(255F).coerceAtLeast(0F)
        val blue = (Color.blue(color) * offset).coerceAtMost(255F).coerceAtLeast(0F)
        val newBackgroundColor = Color.rgb(red.toInt(), green.toInt(), blue.toInt())
        return "#" + Integer.toHexString(newBackgroundColor)
    }

    /**
     * 获取一个背景选择器
     */
    fun generateSelector(selectedColor: String, unselectedColor: String, radius: Float): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val selectedDrawable = generateShape(selectedColor, radius)
        val unselectedDrawable = generateShape(unselectedColor, radius)
        // The checked state is added first because the empty state set added next matches every
        // state. In the reverse order, the checked drawable would never show.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), unselectedDrawable)
        return stateListDrawable
    }

    /**
     * 背景shape
     * 带颜色和圆角
     */
    fun generateShape(color: String, radius: Float): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.parseColor(color.optimizeColorFormat("#333333")))
        shape.cornerRadius = radius
        return shape
    }

    fun generateShape(@ColorInt color: Int, radius: Float): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(color)
        shape.cornerRadius = radius
        return shape
    }


    /**

     * 判断颜色是深色还是浅色 true:深色 false:浅色
     */
    fun isDarkColor(hexColor: String?): Boolean {
        // 移除颜色代码中的 "#"
        var cleanHexColor = hexColor?.replace("#", "")
        
        // 确保字符串长度正确，通常为6或8个字符
        if (cleanHexColor?.length == 8) {
            // An 8-character value is treated as AARRGGBB. The first two characters are dropped
            // and the rest is tested.
            val substring = cleanHexColor.substring(2)
            return isDarkColor(substring)
        } else if (cleanHexColor?.length == 6) {
            // 解析颜色代码
            val red = cleanHexColor.take(2).toInt(16)
            // toInt(16) throws NumberFormatException on non-hex characters.
            val green = cleanHexColor.substring(2, 4).toInt(16)
            val blue = cleanHexColor.substring(4, 6).toInt(16)
            // Weighted brightness: #808080 gives (128*299 + 128*587 + 128*114)/1000 = 128, below
            // 160, so it is dark. #ffffff gives 255, so it is light.
            val grayValue = (red * 299 + green * 587 + blue * 114) / 1000
            return grayValue < 160
        } else {
            // Null input and any length other than 6 or 8, such as 3-character shorthand, count as
            // light.
            return false
        }
    }

    /**
     * 获取一个渐变背景 默认上下渐变
     */
    fun getGradientDrawable(colors: IntArray, radius: Float = 0f, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM): GradientDrawable? {
        // Fewer than two colors returns null.
        if (colors.size < 2) return null
        val drawable = GradientDrawable()
        drawable.orientation = orientation
        drawable.colors = colors
        drawable.cornerRadius = radius
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return drawable
    }

    fun getGradientDrawable(colors: MutableList<String>?, radius: Float = 0f, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM): GradientDrawable? {
        if (colors.isNullOrEmpty())return null
        // A single color is duplicated in the caller's own list so that a solid gradient passes
        // the two-color check.
        if (colors.size == 1){
            colors.add(colors[0])
        }
        val list = mutableListOf<Int>()
        // Color.parseColor throws IllegalArgumentException for any color string it cannot read.
        colors.forEach { list.add(Color.parseColor(it.optimizeColorFormat())) }
        return getGradientDrawable(list.toIntArray(), radius, orientation)
    }


}
