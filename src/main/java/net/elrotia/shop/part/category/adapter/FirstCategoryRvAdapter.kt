/*
 * Binds one top-level category row: the icon loaded from iconUrl, the name, and a selected look.
 * The look comes only from the item's isCheck flag, which switches the indicator line, the
 * background, the text color and the bold weight together.
 */
package net.elrotia.shop.part.category.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.ThemeManager
import net.elrotia.shop.R
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

class FirstCategoryRvAdapter(data: List<CategoryNetDataBean>) :
    BaseQuickAdapter<CategoryNetDataBean, BaseViewHolder>(R.layout.item_first_category, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: CategoryNetDataBean) {

        val categoryImgView = holder.getView<ImageView>(R.id.iv_category_img)
        ImageBindingAdapter.loadImageUrl(categoryImgView, item.iconUrl)
        //暗黑模式下 Icon身变色
        if (holder.absoluteAdapterPosition != 0 && ThemeManager.isNightTheme(context)) ThemeManager.setIconThemeTintColor(
            R.color.data_black_150000,
            categoryImgView
        ) else {
            // Clearing the filter matters because rows are recycled. A view tinted at another
            // position would otherwise keep that tint at position 0 or in day theme.
            categoryImgView.clearColorFilter()
        }
        holder.setText(R.id.tv_category_name, item.name)
        holder.setVisible(R.id.line_item_category_one, item.isCheck)
        holder.itemView.setBackgroundColor(context.resources.getColor(if (item.isCheck) R.color.app_bg_color_f5f5f5 else R.color.color_white))
        holder.setTextColor(
            R.id.tv_category_name,
            context.resources.getColor(if (item.isCheck) R.color.data_black_333333 else R.color.data_gray_666)
        )
        // Fake bold is set both ways, so a recycled row that was selected before loses the bold
        // when it shows an unselected item.
        holder.getView<TextView>(R.id.tv_category_name).paint.isFakeBoldText = item.isCheck
    }
}
