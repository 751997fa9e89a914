/*
 * Shows a bottom-sheet style dialog listing cart promotions passed in as a serialized list, one
 * row per promotion with a checkbox look taken from each item's isCheck flag. Tapping a row
 * reports that promotion's id to discountChangedListener and closes the dialog. Tapping a row's
 * tv_more link opens the goods list for that promotion, but only when UserManager.needToLogin()
 * returns false. onStart resizes the window to full width and 60% of the screen height each time
 * the dialog starts.
 */
package net.elrotia.shop.part.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.screenHeight

import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentCartPromotionBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.bean.GoodsListSpendSaveIntentBean
import net.elrotia.shop.part.main.bean.CartPromotionInfoBean

class CartPromotionDialogFragment :
    BaseAppDialogFragment<BaseViewModel, DialogFragmentCartPromotionBinding>() {

    companion object {
        /**
         * The list is stored under the "promotions" key, which initView reads back, so both
         * strings must stay equal.
         */
        fun newInstance(promotions: ArrayList<CartPromotionInfoBean>) =
            CartPromotionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("promotions", promotions)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments the null result fails the cast and throws, so the dialog must be
        // created through newInstance.
        val promotions = arguments?.getSerializable("promotions") as ArrayList<CartPromotionInfoBean>
        mDataBinding.rvDiscounts.layoutManager = LinearLayoutManager(mActivity)
        val adapter = CartDialogPromotionRvAdapter(promotions)
        mDataBinding.rvDiscounts.adapter = adapter
        // tv_more is the only child view registered, so the child click listener below only ever
        // fires for it.
        adapter.addChildClickViewIds(R.id.tv_more)
        // A null listener still lets the dialog dismiss, just without reporting the chosen
        // promotion.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            discountChangedListener?.onDiscountChanged(bean.promotionId)
            dismiss()
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.data[position]
            if (!UserManager.needToLogin()) {
                GoodsListActivity.startPromotionGoodsListActivity(
                    mActivity,
                    GoodsListSpendSaveIntentBean(bean.promotionId, bean.title),
                    TrafficSourceTrackBean("cart", "crossStoreSpendSave", bean.title)
                )
            }
        }
    }

    /**
     * Runs on every start, after the base class has created the dialog window.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        //去除默认背景和内边距
        dialogWindow?.decorView?.setPadding(0, 0, 0, 30)
        //修改窗口尺寸
        val layoutParams = dialogWindow?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The fallback of 1980 is used only when there is no window context, which gives a height
        // of 1188 px; with a 2400 px screen the height is 1440 px.
        layoutParams?.height = ((dialogWindow?.context?.screenHeight ?: 1980) * 0.6).toInt()
        layoutParams?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = layoutParams
        // A ColorDrawable created without a color is transparent, which removes the default dialog
        // frame.
        dialogWindow?.setBackgroundDrawable(ColorDrawable())
        //设置动画
        dialogWindow?.setWindowAnimations(R.style.PopupAnimation)
    }

    /**
     * Left empty because the plain BaseViewModel exposes nothing to observe here.
     */
    override fun createObserver() {
    }


    interface CartDialogDiscountChangedListener {
        fun onDiscountChanged(promotionId: Long)
    }

    /**
     * Declared inner so it belongs to this dialog instance; rows use item_dialog_cart_discount.
     */
    inner class CartDialogPromotionRvAdapter(data: MutableList<CartPromotionInfoBean>) :
        BaseQuickAdapter<CartPromotionInfoBean, BaseViewHolder>(
            R.layout.item_dialog_cart_discount,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: CartPromotionInfoBean) {
            (holder.getView<ImageView>(R.id.iv_discount_check)).setImageResource(
                if (item.isCheck) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal
            )
            (holder.getView<ConstraintLayout>(R.id.cl_promotion_container)).setBackgroundResource(
                if (item.isCheck) R.drawable.shape_cart_promotion_selected else R.drawable.shape_cart_promotion_normal
            )
            holder.setText(R.id.tv_discount_title, item.title)
            // Every branch sets the visibility of all three views explicitly, because a recycled
            // row may still carry the state of the item it showed before.
            if (item.text.isNullOrEmpty()) {
                holder.setGone(R.id.tv_discount_desc, true)
                holder.setGone(R.id.tv_more, true)
                holder.setGone(R.id.view_divider, true)
            } else {
                holder.setGone(R.id.tv_discount_desc, false)
                holder.setGone(R.id.tv_more, false)
                holder.setText(R.id.tv_discount_desc, Html.fromHtml(item.text))
                holder.setGone(R.id.view_divider, false)
            }
        }
    }


    /**
     * Set by the caller before showing the dialog, and read only when a row is tapped.
     */
    var discountChangedListener: CartDialogDiscountChangedListener? = null

}
