/*
 * Shows a goods variation picker row. setSpecData stores the display bean, writes a title naming
 * the chosen or still-missing specs, and fills either up to five image thumbnails or a row of text
 * chips from the basic spec list, hiding the other block. Checked values get a red image border or
 * the selected chip background. Each call rebuilds the title and the active block, so it can be
 * repeated when the data changes.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px

import java.util.Locale

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsSpecSelectBinding
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsBasicSpecDisplayViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean

class DetailsBasicInfoSpecSelectView : BaseConstraintLayout<LayoutDetailsSpecSelectBinding> {

	constructor(context: Context) : super(context) {
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
	}

	/**
	 * Holds the last bean passed to setSpecData and stays null until the first call.
	 */
	var mSpecSelectViewBean : DetailsBasicSpecDisplayViewBean? = null

	override fun initView(attr: AttributeSet?) {
		super.initView(attr)
		// Only 12dp of bottom padding is added; the other sides are set to zero.
		setPadding(0, 0, 0, context.dp2px(12))
	}

	/**
	 * When nothing is unselected, the title lists up to three selected "key: value" pairs;
	 * otherwise it prompts for the unselected keys.
	 */
	private fun setSelectSpecTitle(specDisplayViewBean: DetailsBasicSpecDisplayViewBean) {
		val selectSpecTitleList = specDisplayViewBean.selectSpecTitleList
		val unSelectSpecTitleList = specDisplayViewBean.unSelectSpecTitleList
		with(StringBuilder()) {
			// If both lists are null or empty, the title ends up as an empty string.
			if (unSelectSpecTitleList.isNullOrEmpty()) {
				if (!selectSpecTitleList.isNullOrEmpty()) {
					selectSpecTitleList.forEachIndexed { index, item ->
						if (index <= 2) {
							append(item.key).append(": ").append(item.value)
							// A separator goes only between shown entries, so four selected pairs
							// give "k1: v1 / k2: v2 / k3: v3" with no trailing slash.
							if (index < 2 && index < selectSpecTitleList.size - 1) {
								append(" / ")
							}
						}
					}
				}
			} else {
				// When specs are still unselected but none are selected, a generic prompt replaces
				// the key list.
				if (selectSpecTitleList.isNullOrEmpty()) {
					append("Please Select Variation")
				} else {
					append("Please Select: ")
					unSelectSpecTitleList.forEachIndexed { index, unSelectSpecTitle ->
						if (index <= 2) {
							append(unSelectSpecTitle.key)
							if (index < 2 && index < unSelectSpecTitleList.size - 1) {
								append(" / ")
							}
						}
					}
				}
			}
			mBinding.tvSelectedSpecTitle.text = this.toString()
		}
	}

	/**
	 * The count shows the full list size, but only the first five values get a thumbnail; later
	 * entries are counted but not drawn.
	 */
	private fun setSpecImageListView(selectSpecBean: SpecListViewBean) {
		val specValueList = selectSpecBean.specValueList
		// A null value list leaves the count and thumbnails as an earlier call left them.
		if (specValueList != null) {
			mBinding.tvSpecCount.text = "${specValueList.size}"
			mBinding.tvSpecName.text = context.resources.getString(R.string.colors)
			// INVISIBLE keeps unused slots taking space, so thumbnails stay in fixed positions.
			// For example, three values show slots 1 to 3 and hide slots 4 and 5.
			mBinding.ivSpecImage1.visibility = if (specValueList.isNotEmpty()) View.VISIBLE else View.INVISIBLE
			mBinding.ivSpecImage2.visibility = if (specValueList.size >= 2) View.VISIBLE else View.INVISIBLE
			mBinding.ivSpecImage3.visibility = if (specValueList.size >= 3) View.VISIBLE else View.INVISIBLE
			mBinding.ivSpecImage4.visibility = if (specValueList.size >= 4) View.VISIBLE else View.INVISIBLE
			mBinding.ivSpecImage5.visibility = if (specValueList.size >= 5) View.VISIBLE else View.INVISIBLE

			// Each thumbnail loads its image URL and gets a red border when the value is checked,
			// or a transparent one otherwise.
			specValueList.forEachIndexed { index, bean ->
				when (index) {
					0 -> {
						ImageBindingAdapter.loadImageUrl(mBinding.ivSpecImage1, bean.imageUrl)
						mBinding.ivSpecImage1.apply {
							borderColor = resources.getColor(if (bean.isChecked) R.color.data_color_e02020 else R.color.transparent)
						}
					}
					1 -> {
						ImageBindingAdapter.loadImageUrl(mBinding.ivSpecImage2, bean.imageUrl)
						mBinding.ivSpecImage2.apply {
							borderColor = resources.getColor(if (bean.isChecked) R.color.data_color_e02020 else R.color.transparent)
						}
					}
					2 -> {
						ImageBindingAdapter.loadImageUrl(mBinding.ivSpecImage3, bean.imageUrl)
						mBinding.ivSpecImage3.apply {
							borderColor = resources.getColor(if (bean.isChecked) R.color.data_color_e02020 else R.color.transparent)
						}
					}
					3 -> {
						ImageBindingAdapter.loadImageUrl(mBinding.ivSpecImage4, bean.imageUrl)
						mBinding.ivSpecImage4.apply {
							borderColor = resources.getColor(if (bean.isChecked) R.color.data_color_e02020 else R.color.transparent)
						}
					}
					4 -> {
						ImageBindingAdapter.loadImageUrl(mBinding.ivSpecImage5, bean.imageUrl)
						mBinding.ivSpecImage5.apply {
							borderColor = resources.getColor(if (bean.isChecked) R.color.data_color_e02020 else R.color.transparent)
						}
					}
				}
			}
		}
	}

	private fun setSpecTextListView(selectSpecBean : SpecListViewBean) {
		val specValueList = selectSpecBean.specValueList
		if (specValueList != null) {
			// Old chips are removed first so repeated calls do not pile up duplicates in the
			// layout.
			mBinding.flTextSpec.removeAllViews()
			specValueList.forEach {
				val tvSpecValue = TextView(context).apply {
					setPadding(context.dp2px(14),context.dp2px(4), context.dp2px(14),context.dp2px(4))
					background = ResourcesCompat.getDrawable(
						resources,
						if (it.isChecked) R.drawable.shape_details_spec_image_selected else R.drawable.shape_details_spec_image_normal,
						null
					)
					textSize = 14f
					setTextColor(resources.getColor(R.color.color_font_333333))
					text = it.value
					maxLines = 1
					ellipsize = TextUtils.TruncateAt.END
				}
				mBinding.flTextSpec.addView(tvSpecValue)
			}
			// The count is paired with the spec name, so three values named Size give "3 Size".
			// Locale.ENGLISH keeps the digits ASCII.
			mBinding.tvTextSpecTotal.text = String.format(Locale.ENGLISH, "%d %s", specValueList.size, selectSpecBean.name)
		}
	}

	fun setSpecData(specSelectViewBean: DetailsBasicSpecDisplayViewBean) {
		mSpecSelectViewBean = specSelectViewBean
		val specListType = specSelectViewBean.specListType
		setSelectSpecTitle(specSelectViewBean)
		val basicSpecViewBean = specSelectViewBean.basicSpecViewBean
		// Without a basic spec bean, only the title is shown; both spec blocks and the total line
		// are hidden.
		if (basicSpecViewBean == null) {
			mBinding.groupColorSpec.visibility = View.GONE
			mBinding.flTextSpec.visibility = View.GONE
			mBinding.tvTextSpecTotal.visibility = View.GONE
		} else {
			// Any list type other than the image type falls through to text chips.
			if (specListType == DetailsBasicSpecDisplayViewBean.SPEC_LIST_IMAGE_TYPE) {
				mBinding.groupColorSpec.visibility = View.VISIBLE
				mBinding.flTextSpec.visibility = View.GONE
				mBinding.tvTextSpecTotal.visibility = View.GONE
				setSpecImageListView(basicSpecViewBean)
			} else {
				mBinding.groupColorSpec.visibility = View.GONE
				mBinding.flTextSpec.visibility = View.VISIBLE
				mBinding.tvTextSpecTotal.visibility = View.VISIBLE
				setSpecTextListView(basicSpecViewBean)
			}
		}
	}

}
