/*
 * Renders each spec group as a row that holds its name and a FlowLayout of tappable value chips.
 * convert picks one chip builder for the whole group: wide image cards when a colour group has
 * three or fewer values, compact image chips for larger colour groups, and text-only chips
 * otherwise. Every chip sends its tap to selectSpecValue, which changes the checked flags on the
 * shared beans and hands the whole list to the listener without redrawing anything itself. Image
 * cards can also open a full-screen preview of their group.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.flow.FlowLayout
import com.orhanobut.logger.Logger

import java.util.Locale

import net.elrotia.shop.R
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goodsdetails.DetailsSpecImagePreviewActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailsSizeGuideActivity
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import net.elrotia.shop.part.goodsdetails.widgets.DetailsSpecImageThreeLessView

class DetailsSpecListSelectRvAdapter(
    layoutResId: Int,
    data: MutableList<SpecListViewBean>?,
    private val mSpecSelectChangedListener: SpecListSelectDialogFragment.DetailsSpecSelectChangedListener?,
    val sizeChartPicture: String?,
) : BaseQuickAdapter<SpecListViewBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SpecListViewBean) {
        val specValueList: MutableList<SpecValueViewBean>? = item.specValueList
        val name = item.name
        helper.setText(R.id.tv_spec_name, name)
        // The size guide link shows only when the name contains "size" in any case and a chart
        // picture exists. For example, "Size" with an empty chart is hidden, and so is a null
        // name.
        helper.setGone(
            R.id.tv_size_guide,
            !(name?.lowercase(Locale.ROOT)?.contains("size")
                ?: false) || sizeChartPicture.isNullOrEmpty()
        )
        // The click listener is set even while the link is hidden; with a null chart, a tap does
        // nothing.
        helper.getView<TextView>(R.id.tv_size_guide).setOnClickListener {
            sizeChartPicture?.run {
                GoodsDetailsSizeGuideActivity.start(context, this)
            }
        }
        val flowLayout: FlowLayout = helper.getView(R.id.tag_flow_layout)
        // Chips are rebuilt on every bind, so a recycled row never keeps chips from another group.
        flowLayout.removeAllViews()
        if (!specValueList.isNullOrEmpty()) {
            for (index in 0 until specValueList.size) {
                val specValueBean = specValueList[index]
                // The lowercased name is matched, so "Color", "COLOR" and "Colors" take the image
                // path, but "Colour" does not.
                if (!TextUtils.isEmpty(name) && name!!.lowercase(Locale.ROOT).contains("Color".lowercase(Locale.ROOT))) {
                    //颜色规格展示图片
                    if (specValueList.size <= 3) {
                        addSpecImageThreeLessView(helper, flowLayout, specValueBean, item, index)
                    } else {
                        addSpecImageView(helper, flowLayout, specValueBean, item)
                    }
                } else {
                    //规格无图片情况
                    addSpecValueView(helper, flowLayout, specValueBean, item)
                }
            }
        }

    }

    /**
     * Text-only chip: it reuses the image chip layout with the picture hidden.
     */
    private fun addSpecValueView(
        helper: BaseViewHolder, flowLayout: FlowLayout, specValueBean: SpecValueViewBean,
        specListBean: SpecListViewBean
    ) {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_details_spec_value_three_more, null)
        val tvSpecValue = itemView.findViewById<TextView>(R.id.tv_spec_value)
        val ivSoldOut = itemView.findViewById<ImageView>(R.id.iv_details_sold_out)
        //规格容器
        val threeMoreContainer = itemView.findViewById<LinearLayout>(R.id.ll_three_more_container)
        //图片
        val ivSpecImage = itemView.findViewById<ImageView>(R.id.iv_spec_image)
        //覆盖图片的整个view
        val grayOverlay = itemView.findViewById<View>(R.id.view_gray_overlay)

        ivSpecImage.visibility = View.GONE

        tvSpecValue.text =specValueBean.value
        //文字,后面为背景
        val textColor =
            if (specValueBean.isChecked && (specValueBean.isSoldOut || !specValueBean.available)) {
                // The checked state is tested first. An unchecked sold-out value keeps the dark
                // text and relies on the overlay, while a checked one that is sold out or
                // unavailable gets faded red.
                R.color.text_color_e02020_trans_30
            } else if (specValueBean.isChecked) {
                R.color.data_red_dd3131
            } else {
                R.color.data_black_333333
            }
        // The background follows the same three cases as the text colour, so the two must change
        // together.
        val threeMoreBgId =
            if (specValueBean.isChecked && (specValueBean.isSoldOut || !specValueBean.available)) {
                R.drawable.shape_details_spec_image_soldout_selected
            } else if (specValueBean.isChecked) {
                R.drawable.shape_details_spec_image_selected
            } else {
                R.drawable.shape_details_spec_image_normal
            }
        threeMoreContainer.background =
            ResourcesCompat.getDrawable(context.resources, threeMoreBgId, null)
        tvSpecValue.setTextColor(context.resources.getColor(textColor))
        // The sold-out badge marks only values that are available yet out of stock; an unavailable
        // value gets just the overlay.
        ivSoldOut.visibility =
            if (specValueBean.available && specValueBean.isSoldOut) View.VISIBLE else View.GONE
        // The grey overlay covers any value that is unavailable or sold out.
        grayOverlay.visibility =
            if (!specValueBean.available || specValueBean.isSoldOut) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            selectSpecValue(specValueBean, helper, specListBean)
        }
        flowLayout.addView(itemView)
    }

    /**
     * One choice per group. Tapping the value that is already checked does nothing, so a selection
     * can't be cleared here.
     */
    private fun selectSpecValue(
        specValueBean: SpecValueViewBean,
        helper: BaseViewHolder,
        specListBean: SpecListViewBean
    ) {
        if (!specValueBean.isChecked) {
            // Clears the flags in this group only; other groups keep their choice.
            specListBean.specValueList?.run {
                for (specValue in this) {
                    specValue.isChecked = false
                }
            }

            specValueBean.isChecked = true
            specListBean.selectSpecValueBean = specValueBean
            // The listener receives every group, not just this one. No notify call is made here,
            // so the chips show the new state only when the rows are rebound.
            mSpecSelectChangedListener?.run { this.onCheckedChange(data) }
        }
    }

    private fun addSpecImageThreeLessView(
        helper: BaseViewHolder,
        flowLayout: FlowLayout,
        specValueBean: SpecValueViewBean,
        specListBean: SpecListViewBean,
        position: Int
    ) {
        //规格可以展示成一排的view
        val itemView = DetailsSpecImageThreeLessView(context)
        // Splits the screen into three equal columns after 44dp of margin. For example, a 1080px
        // screen where dp2px gives 132px yields (1080 - 132) / 3 = 316px per card.
        var widthDp = (getScreenWidth(context) - dp2px(context, 44)) / 3
        val linearLayoutParams = ViewGroup.LayoutParams(widthDp, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.layoutParams = linearLayoutParams
        itemView.setData(specValueBean)
        itemView.setOnClickListener {
            selectSpecValue(specValueBean, helper, specListBean)
        }
        itemView.setPreviewOnClickListener {
            // One is subtracted from the row's adapter position before it is used as an index into
            // data; position is the chip's index within the group.
            openSpecPreview(helper.bindingAdapterPosition-1, position)
        }
        // 添加 view
        flowLayout.addView(itemView)
    }

    /**
     * Compact image chip for colour groups of four or more, with the same layout and state styling
     * as addSpecValueView but the picture shown.
     */
    private fun addSpecImageView(
        helper: BaseViewHolder, flowLayout: FlowLayout, specValueBean: SpecValueViewBean,
        specListBean: SpecListViewBean
    ) {
        //规格图片容器 four more items
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_details_spec_value_three_more, null)
        val tvSpecValue = itemView.findViewById<TextView>(R.id.tv_spec_value)
        val ivSpecImage = itemView.findViewById<ImageView>(R.id.iv_spec_image)
        val ivSoldOut = itemView.findViewById<ImageView>(R.id.iv_details_sold_out)
        //规格容器
        val threeMoreContainer = itemView.findViewById<LinearLayout>(R.id.ll_three_more_container)
        //覆盖图片的整个view
        val grayOverlay = itemView.findViewById<View>(R.id.view_gray_overlay)
        ImageBindingAdapter.loadImageUrl(ivSpecImage, specValueBean.imageUrl)
        tvSpecValue.text = specValueBean.value
        //图片
        ivSpecImage.visibility = View.VISIBLE
        //文字,后面为背景
        val textColor =
            if (specValueBean.isChecked && (specValueBean.isSoldOut || !specValueBean.available)) {
                R.color.text_color_e02020_trans_30
            } else if (specValueBean.isChecked) {
                R.color.data_red_dd3131
            } else {
                R.color.data_black_333333
            }
        val threeMoreBgId =
            if (specValueBean.isChecked && (specValueBean.isSoldOut || !specValueBean.available)) {
                R.drawable.shape_details_spec_image_soldout_selected
            } else if (specValueBean.isChecked) {
                R.drawable.shape_details_spec_image_selected
            } else {
                R.drawable.shape_details_spec_image_normal
            }
        threeMoreContainer.background =
            ResourcesCompat.getDrawable(context.resources, threeMoreBgId, null)
        tvSpecValue.setTextColor(context.resources.getColor(textColor))
        ivSoldOut.visibility =
            if (specValueBean.available && specValueBean.isSoldOut) View.VISIBLE else View.GONE
        // Same rule as the text chip, written the other way round: the overlay is visible unless
        // the value is available and in stock.
        grayOverlay.visibility =
            if (specValueBean.available && !specValueBean.isSoldOut) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            selectSpecValue(specValueBean, helper, specListBean)
        }
        flowLayout.addView(itemView)
    }

    private fun openSpecPreview(adapterPosition:Int, position:Int){
        //打开大图预览
        Logger.i("start spec preview activity")
        // Empty data or a negative index opens nothing. An index past the end falls back to the
        // last group, so index 5 with 3 groups previews group 2.
        if (data.size > 0 && adapterPosition >= 0) {
            context.run {
                if (this is Activity) {
                    DetailsSpecImagePreviewActivity.startDetailsSpecImagePreviewActivity(
                        this, data[if (adapterPosition >= data.size) data.size - 1 else adapterPosition].specValueList,position
                    )
                }
            }
        }
    }
}
