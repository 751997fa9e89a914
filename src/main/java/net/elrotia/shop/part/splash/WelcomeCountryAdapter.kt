/*
 * Binds each country to a row that shows its flag image, its name and a checkbox that mirrors the
 * item's check flag.
 */
package net.elrotia.shop.part.splash

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.module.CountryInfo
import net.elrotia.shop.R

/**
 * The given list is copied into a new mutable list, so later changes to the caller's list do not
 * reach the adapter.
 */
class WelcomeCountryAdapter(dataList: List<CountryInfo>) : BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.item_welcome_country, dataList.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: CountryInfo) {
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_image), item.flag, R.mipmap.ic_launcher_round)
        holder.setText(R.id.tv_name, item.name)
        // The checkbox look comes from the view's selected state, set from isCheck on every bind.
        holder.getView<ImageView>(R.id.checkbox).isSelected = item.isCheck
    }
}
