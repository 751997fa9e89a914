/*
 * Binds each AccountGridViewBean into an item_account_grid_view cell. The cell gets a label, a
 * drawable looked up by resource id, and a red-dot badge that is visible only for positive counts.
 * When the adapter is built with setTint true, every bound icon is recoloured with one color
 * filter.
 */
package net.elrotia.shop.part.main.adapter

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.AccountGridViewBean

class AccountGridAdapter(data: MutableList<AccountGridViewBean>, private val setTint:Boolean = false) :
    BaseQuickAdapter<AccountGridViewBean, BaseViewHolder>(R.layout.item_account_grid_view, data) {
    override fun convert(holder: BaseViewHolder, item: AccountGridViewBean) {
        holder.setText(R.id.tv_grid_text, item.text)
        holder.setImageDrawable(
            R.id.iv_grid_image,
            ResourcesCompat.getDrawable(context.resources, item.image, null)
        )
        holder.setVisible(R.id.tv_grid_dot, item.redDotCount > 0)
        // Counts above 99 are capped in the text, so 150 shows as "99+" while 7 shows as "7".
        holder.setText(R.id.tv_grid_dot, if (item.redDotCount > 99) "99+" else item.redDotCount.toString())

        if(setTint){
            holder.getView<ImageView>(R.id.iv_grid_image).setColorFilter(
                ContextCompat.getColor(context, R.color.data_black_150000),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
