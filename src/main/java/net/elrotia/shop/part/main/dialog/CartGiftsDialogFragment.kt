/*
 * Bottom-sheet dialog listing the free gifts of a cart promotion. The gift list comes in through
 * the arguments and is shown in a vertical RecyclerView by the inner adapter. Tapping a row opens
 * the goods details for that gift's SKU, tagged as cart/gift traffic. onStart sizes the window to
 * full width and 60% of the screen height, anchors it to the bottom with the popup animation, and
 * a touch outside closes it.
 */
package net.elrotia.shop.part.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.getScreenHeight
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentCartGiftsBinding

class CartGiftsDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentCartGiftsBinding>() {

    companion object {
        fun newInstance(gifts: ArrayList<GiftActivityBean>) =
            CartGiftsDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("gifts", gifts)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)

        // The hard cast requires creation through newInstance with a gift list.
        val data = arguments?.getSerializable("gifts") as ArrayList<GiftActivityBean>
        mDataBinding.rvGifts.layoutManager = LinearLayoutManager(mActivity)
        val adapter = CartDialogGiftRvAdapter(data)
        mDataBinding.rvGifts.adapter = adapter
        // The handler reads the tapped gift from the adapter captured here rather than from
        // baseAdapter.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            openGiftGoodsDetails(adapter, baseAdapter, view, position)
        }
    }

/**
 * Each row shows the gift title, a price formatted from 0, and the available count as "x N".
 */
inner class CartDialogGiftRvAdapter(data: MutableList<GiftActivityBean>) :
    BaseQuickAdapter<GiftActivityBean, BaseViewHolder>(R.layout.item_cart_gifts_info, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: GiftActivityBean
    ) {
        // The static gift icon is shown first and is also the placeholder passed to loadImageUrl,
        // so it remains if the URL does not load.
        holder.getView<ImageView>(R.id.iv_image).setImageResource(R.mipmap.ic_free_gifts)

        holder.setText(R.id.tv_goods_name, item.giftSkuTitle)
        holder.setText(R.id.tv_price, GoodsUtils.getUnitPrice(0))
        holder.setText(R.id.tv_count, "x " + item.availableGiftNumber)
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_image), item.imageUrl, R.mipmap.ic_free_gifts)

    }
}
    private fun openGiftGoodsDetails(
        promotionRvAdapter: CartDialogGiftRvAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes directly into the adapter's current data list.
        val data = promotionRvAdapter.data[position]
        // Passes 0L as the first argument, with the gift SKU id and the cart/gift traffic source.
        PageJumpUtils.toGoodsDetails(
            0L,
            data.giftSkuId, TrafficSourceTrackBean("cart", "gift")
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // 30 px of bottom padding keeps the list off the screen's bottom edge.
            it.decorView.setPadding(0, 0, 0, 30)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 60% of the screen height; without a context it falls back to 1980,
            // giving 1188 px.
            lp.height = ((it.context?.getScreenHeight() ?: 1980) * 0.6).toInt()
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable())
            it.setWindowAnimations(R.style.PopupAnimation)
        }
    }

    override fun createObserver() {
    }
}
