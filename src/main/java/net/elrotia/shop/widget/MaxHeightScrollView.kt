/*
 * Caps a scroll view's height with a maxHeight attribute read once at construction. Content can
 * measure shorter than the cap but never taller.
 */
package net.elrotia.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import net.elrotia.shop.R

class MaxHeightScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ScrollView(context, attrs, defStyleAttr) {


    private var maxHeight: Int = 0

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        //获取自定义属性，记住引用R.styleable
        val  a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        //通过索引获取自定义属性
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightPara = heightMeasureSpec
        try {
            // With maxHeight 300px, 500px of content measures 300 and scrolls, while 200px of
            // content measures 200. A zero or negative value keeps the parent's spec.
            if (maxHeight > 0) {
                heightPara = MeasureSpec.makeMeasureSpec(
                    maxHeight, MeasureSpec.AT_MOST);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, heightPara)
    }
}
