/*
 * Shows a settings-style row with a title, a gray description that doubles as a hint, an optional
 * divider, a "more" arrow and a red dot. initView reads the styled attributes into the private
 * fields, recycles the array, sets a white background and then applies each value through the
 * setters. The fields are written only there, so later setter calls change the views without
 * updating them.
 */
package com.elrotia.widgets.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.elrotia.widgets.R
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.databinding.LayoutCommonLabelBinding

class CommonLabelView : BaseConstraintLayout<LayoutCommonLabelBinding> {
    private var title: String? = null
    private var description: String? = null
    private var hint: String? = null
    private var hasDivider = false
    private var hasMore = true
    private var hasRedDot = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonLabelView
        )
        title = typedArray.getString(R.styleable.CommonLabelView_label_title)
        description = typedArray.getString(R.styleable.CommonLabelView_description)
        hint = typedArray.getString(R.styleable.CommonLabelView_hint)
        // When an attribute is absent from XML, the divider and the more arrow default to shown
        // and the red dot to hidden.
        hasDivider = typedArray.getBoolean(R.styleable.CommonLabelView_has_divider, true)
        hasMore = typedArray.getBoolean(R.styleable.CommonLabelView_has_more, true)
        hasRedDot = typedArray.getBoolean(R.styleable.CommonLabelView_has_red_dot, false)
        typedArray.recycle()

        setBackgroundColor(resources.getColor(R.color.color_white))
        setTitle(title)
        setDescription(description)
        setHint(hint)
        setHasDivider(hasDivider)
        setHasMore(hasMore)
        setRedDot(hasRedDot)
    }

    /**
     * A null or empty value is ignored and the previous title stays; setDescription follows the
     * same rule.
     */
    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvLabelTitle.text = title
        }
    }

    fun setDescription(description: String?) {
        if (!TextUtils.isEmpty(description)) {
            mBinding.tvLabelGrayDesc.text = description
        }
    }

    /**
     * The hint sits on the same view as the description, so it is seen only while the description
     * text is empty. A null or empty value clears it to "".
     */
    private fun setHint(hint: String?) {
        if (null != hint && hint.isNotEmpty()) {
            mBinding.tvLabelGrayDesc.hint = hint
        } else {
            mBinding.tvLabelGrayDesc.hint = ""
        }
    }

    fun setHasDivider(hasDivider: Boolean) {
        mBinding.viewDivider.visibility = if (hasDivider) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun setHasMore(hasMore: Boolean) {
        mBinding.ivLabelMore.visibility = if (hasMore) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun setRedDot(hasRedDot: Boolean) {
        mBinding.viewRedDot.visibility = if (hasRedDot) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Returns the view's current text, which can be empty even while a hint is showing.
     */
    fun getDescription(): CharSequence {
        return mBinding.tvLabelGrayDesc.text
    }
}
