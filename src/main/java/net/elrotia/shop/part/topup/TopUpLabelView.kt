/*
 * Renders a white horizontal row with a title, a gray description and an optional more arrow,
 * configured from XML attributes or setters. initView reads the TopUpLabelView styleable
 * attributes once and passes them through the same setters callers use. getDescription reads the
 * current description back from the view.
 */
package net.elrotia.shop.part.topup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutTopUpLabelBinding

class TopUpLabelView : BaseLinearLayout<LayoutTopUpLabelBinding> {
    private var title: String? = null
    private var description: String? = null
    private var hasMore = true
    private var hint: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layout(): Int {
        return R.layout.layout_top_up_label
    }

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp2px(10), 0, dp2px(10), 0)
        setBackgroundColor(resources.getColor(R.color.color_white))
        // has_more defaults to true, so the arrow shows unless the attribute turns it off. The
        // typed array is recycled right after reading.
        context.obtainStyledAttributes(attrs, R.styleable.TopUpLabelView).apply {
            title = getString(R.styleable.TopUpLabelView_label_title)
            description = getString(R.styleable.TopUpLabelView_description)
            hint = getString(R.styleable.TopUpLabelView_hint)
            hasMore = getBoolean(R.styleable.TopUpLabelView_has_more, true)
            recycle()
        }
        setBackgroundColor(resources.getColor(R.color.color_white))
        this.setTitle(title)

        this.setDescription(description)
        setHint(hint)
        this.setHasMore(hasMore)
    }

    /**
     * A null or empty hint clears any previous hint rather than being skipped.
     */
    private fun setHint(hint: String?) {
        if (hint != null && hint.isNotEmpty()) {
            mDataBinding.tvLabelGrayDesc.hint = hint
        } else {
            mDataBinding.tvLabelGrayDesc.hint = ""
        }
    }

    /**
     * Null or empty titles are ignored, so the text already in the layout stays; setDescription
     * behaves the same way.
     */
    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.tvLabelTitle.text = title
        }
    }

    fun setDescription(description: String?) {
        if (!TextUtils.isEmpty(description)) {
            mDataBinding.tvLabelGrayDesc.text = description
        }
    }

    fun setHasMore(hasMore: Boolean) {
        mDataBinding.ivLabelMore.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    /**
     * Returns the description view's current text rather than the stored description field.
     */
    fun getDescription(): CharSequence? {
        return mDataBinding.tvLabelGrayDesc.text
    }
}
