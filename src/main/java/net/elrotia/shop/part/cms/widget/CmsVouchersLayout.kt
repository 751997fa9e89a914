/*
 * Shows voucher images in a grid whose cell height follows the aspect ratio of the first voucher's
 * image. setVoucherList hides the view when there are no vouchers. Otherwise it loads that image
 * as a bitmap, and only when the bitmap is ready does it make the view visible and install a grid
 * layout manager and an adapter built with the measured ratio. Item clicks go through
 * handleVoucherClick, which passes them to the caller's listener only when
 * UserManager.needToLogin() is false.
 */
package net.elrotia.shop.part.cms.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.cms.bean.CmsVoucherWidget
import net.elrotia.shop.part.cms.bean.CmsWidgetData

class CmsVouchersLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun setVoucherList(
        activity: FragmentActivity, cmsData: CmsWidgetData?,
        itemClickListener: OnItemClickListener,
    ) {
        // Null data, a null list and an empty list all hide the view; only onResourceReady makes
        // it visible again.
        if (cmsData?.vouchers.isNullOrEmpty()) {
            this.visibility = GONE
            return
        }

        // 通过预加载计算宽高比
        ImageBindingAdapter.loadAsBitmap(
            context,
            cmsData?.vouchers!![0].voucherImage,
            object : CustomTarget<Bitmap>() {
                // ratio stays -1 when the bitmap has a zero side, and the adapter then keeps each
                // item's own height. For example, a 600x200 bitmap gives 200/600 = 0.333.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    var ratio = -1f
                    try {
                        visibility = View.VISIBLE
                        if (resource.width > 0 && resource.height > 0) {
                            ratio = resource.height.toFloat() / resource.width.toFloat()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // This runs in finally, so the grid and adapter are set even if computing
                        // the ratio failed. colNum falls back to 2 columns.
                        layoutManager = GridLayoutManager(
                            context, cmsData.mobile?.colNum ?: 2, RecyclerView.VERTICAL, false
                        )
                        val adapter = CmsVoucherListAdapter(cmsData.vouchers!!.toMutableList(), ratio)
                        this@CmsVouchersLayout.adapter = adapter
                        adapter.setOnItemClickListener { adapter, view, position ->
                            handleVoucherClick(itemClickListener, adapter, view, position)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            },
        )
    }
    private fun handleVoucherClick(
        itemClickListener: OnItemClickListener,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // When login is needed, a toast is shown and the click is dropped.
        if (!UserManager.needToLogin()) {
            itemClickListener.onItemClick(adapter, view, position)
        } else {
            ToastUtil.toast("Please log in first before claiming the voucher.")
        }
    }

    /**
     * heightRatio is height divided by width; any value of 0 or below leaves the item layout's
     * height unchanged.
     */
    inner class CmsVoucherListAdapter(data: MutableList<CmsVoucherWidget>, val heightRatio: Float) :
        BaseQuickAdapter<CmsVoucherWidget, BaseViewHolder>(R.layout.item_event_venue_voucher, data) {

        override fun convert(holder: BaseViewHolder, item: CmsVoucherWidget) {
            // The divisor comes from the total voucher count, not the column count. For a 1080px
            // screen, 2 vouchers give 1080/2 = 540px cells, and 5 vouchers give 1080/3.2 = 337px.
            val divisor = if (data.size <= 3) data.size.toFloat() else 3.2f
            holder.itemView.layoutParams.width = (context.getScreenWidth().toDouble() / divisor).toInt()
            if (heightRatio > 0) {
                // For example, width 337 and ratio 0.3333 give a height of 112px.
                holder.itemView.layoutParams.height = (holder.itemView.layoutParams.width * heightRatio).toInt()
            }
            // The item's root view is cast to ImageView, so the item layout's root must be an
            // ImageView.
            ImageBindingAdapter.loadImageUrl(
                holder.itemView as ImageView,
                item.voucherImage,
                R.mipmap.ic_placeholder_default,
            )
        }
    }
}
