/*
 * Shows a shopping cart grouped by store. The outer adapter binds one row per store with its name,
 * check icon and voucher visibility, and builds a nested goods adapter for that store's items. The
 * inner adapter draws each goods row: price, quantity, prepayment tag, promotion and gift tags,
 * and a flash-sale countdown. setItemListener wires the goods row clicks, which change the item
 * beans in place, report through CartChangedCallback and then refresh the affected row. Edit mode
 * lives in the outer adapter and is copied into each goods adapter when a store row is bound, so a
 * mode change needs every store row rebound.
 */
package net.elrotia.shop.part.main.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.counttime.CountdownView
import com.elrotia.widgets.dialog.CommonAlertDialog
import net.elrotia.shop.R
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.CartChangedCallback
import net.elrotia.shop.part.main.bean.CartStoreBean
import net.elrotia.shop.part.main.bean.CartStoreItemBean
import net.elrotia.shop.part.main.dialog.CartEditGoodsQualityDialogFragment

/**
 * 购物车商铺列表适配器
 */
class CartStoreRvAdapter(
    data: List<CartStoreBean>,
    isEdit: Boolean,
    val cartChangedCallback: CartChangedCallback,
    val onGoodsClicked: (CartStoreItemBean) -> Unit
) : BaseQuickAdapter<CartStoreBean, BaseViewHolder>(R.layout.item_cart_store, data.toMutableList()) {
    /**
     * Read by convert when each goods adapter is built. Assigning it directly does not redraw
     * visible rows; isEdit does.
     */
    var editMode = isEdit

    @SuppressLint("NotifyDataSetChanged")
    fun isEdit(isEdit: Boolean) {
        editMode = isEdit
        // Rebinding every store row is required because each existing goods adapter holds the
        // editMode it was built with.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CartStoreBean) {
        holder.setText(R.id.tv_store_name, item.name)
        val checkImageView = holder.getView<ImageView>(R.id.cb_check_store)
        // The store icon only mirrors item.isChecked, which the cb_check_goods handler recomputes
        // from the store's items.
        val stateResId = if (item.isChecked) R.drawable.ic_shopping_cart_select2 else R.drawable.ic_shopping_cart_normal2
        checkImageView.setImageResource(stateResId)
        // 商铺劵列表
        holder.setGone(R.id.tv_store_voucher, item.voucherGens.isNullOrEmpty())
        // A null items list leaves the nested list as it is.
        item.items?.let { list ->
            val goodsRvAdapter = CartGoodsRvAdapter(list, editMode, this, holder.absoluteAdapterPosition)
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_cart_goods)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = goodsRvAdapter
            setItemListener(holder, item, goodsRvAdapter)
        }
    }

    /**
     * 购物车商品列表适配器
     */
    inner class CartGoodsRvAdapter(
        data: List<CartStoreItemBean>,
        val editMode: Boolean,
        val storeAdapter: CartStoreRvAdapter,
        val position: Int
    ) : BaseQuickAdapter<CartStoreItemBean, BaseViewHolder>(R.layout.item_cart_goods, data.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: CartStoreItemBean) {
            val checkImageView = holder.getView<ImageView>(R.id.cb_check_goods)
            val stateResId = if (item.checked) R.drawable.ic_shopping_cart_select2 else R.drawable.ic_shopping_cart_normal2
            checkImageView.setImageResource(stateResId)
            ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_goods), item.image)
            holder.setText(R.id.tv_goods_name, item.title)
            holder.setText(R.id.tv_spec, item.spec)
            // salePrice is converted to Int before GoodsUtils formats it.
            holder.setText(R.id.tv_price, GoodsUtils.getUnitPrice(item.salePrice.toInt()))
            // The plus and minus handlers change count and then call notifyItemChanged, so this
            // line reads the new value.
            holder.getView<TextView>(R.id.et_sku_quantity).text = item.count.toString()
            holder.setGone(R.id.iv_delete, !editMode)
            val fs = item.prepayment
            // The tag is hidden for a missing prepayment or state 0 or -1; any other state shows
            // it.
            holder.setGone(R.id.tv_prepay, fs == null || fs.state == 0 || fs.state == -1)//低于0不显示
            val discountStr = context.resources.getString(R.string.cart_pre_payment_ratio_tag)
            // The ratio is scaled to a whole percentage by truncation, for example 0.3 gives 30
            // and 0.255 gives 25. A null prepayment formats 0, but the tag is hidden then.
            val string = String.format(discountStr, ((fs?.prepaymentRatio ?: 0.0f) * 100f).toInt())
            holder.setText(R.id.tv_prepay, string)
            // The quantity editor and the delete icon are never visible together: editing mode
            // shows delete, normal mode shows the quantity controls.
            holder.setGone(R.id.cl_edit_quantity, editMode)
            holder.setGone(R.id.iv_delete, !editMode)
            // 促销
            holder.setGone(R.id.fl_promotions, !(item.promotionId > 0L && item.promotionInfo != null || item.giftActivities?.isEmpty() == false))
            holder.setGone(R.id.ll_promotion_tag, !(item.promotionId > 0L && item.promotionInfo != null)) // 促销
            item.promotionInfo?.takeIf { item.promotionId > 0L }?.let {
                // A filled promotion shows the saved discount on a green tag; otherwise the
                // promotion title is shown on the red gift-style background.
                if (it.isFilled) {
                    holder.setText(R.id.tv_promotion_tag, "Saved " + GoodsUtils.getUnitPrice(it.discount))
                    holder.setBackgroundResource(R.id.ll_promotion_tag, R.drawable.shape_cart_promotion_saved_tag)
                    holder.setTextColor(R.id.tv_promotion_tag, context.resources.getColor(R.color.color_44b35b))
                } else {
                    holder.setBackgroundResource(R.id.ll_promotion_tag, R.drawable.shape_cart_gift_tag)
                    holder.setText(R.id.tv_promotion_tag, it.title.toString())
                    holder.setTextColor(R.id.tv_promotion_tag, context.resources.getColor(R.color.color_red_DD3131_trans_90))
                }
            }
            // isEmpty() != false is true for both a null and an empty list, so the gift tag is
            // hidden in both cases.
            holder.setGone(R.id.ll_gifts_tag, item.giftActivities?.isEmpty() != false) //赠品
            item.giftActivities?.takeIf { it.isNotEmpty() }?.let {
                // For example, three gift activities give "Free gifts x3".
                holder.setText(R.id.tv_gift_tag, "Free gifts x" + it.size)
            }
            // FS 倒计时
            setFlashSaleItem(item, holder)
        }

        /**
         * The countdown runs only for activityType 1 with status 1, positive inventory and
         * inventoryStatus, and a positive remaining time. Every other path stops the countdown,
         * hides it and resets the background to white. That reset is needed because recycled
         * holders may still carry a previous row's countdown or tint.
         */
        fun setFlashSaleItem(item: CartStoreItemBean, holder: BaseViewHolder) {
            val activityBean = item.activity
            if (activityBean != null &&
                activityBean.activityType == 1 &&
                activityBean.status == 1 &&
                activityBean.inventory > 0 &&
                activityBean.inventoryStatus > 0
            ) {
                // Both the end time and the current time are read in UserManager.getTimeZone(), so
                // their difference is consistent. A value of 0 or less means the sale has ended.
                val remainingTime = TimeUtil.formatNetTimeLong(
                    activityBean.endTime,
                    UserManager.getTimeZone()
                ) - TimeUtil.getCurrentTime(UserManager.getTimeZone())
                if (remainingTime > 0) {
                    // The countdown is given the raw difference produced by TimeUtil.
                    holder.getView<CountdownView>(R.id.countdown).start(remainingTime)
                    holder.getView<CountdownView>(R.id.countdown).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                        override fun onEnd(cv: CountdownView?) {
                            try {
                                // When the countdown finishes, the row is switched back to the
                                // non-sale look. Any exception here is printed and ignored.
                                holder.setVisible(R.id.fl_countdown, false)
                                holder.itemView.setBackgroundColor(context.resources.getColor(R.color.color_white))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    holder.setVisible(R.id.fl_countdown, true)
                    // An active flash sale tints the whole row.
                    holder.itemView.setBackgroundColor(context.resources.getColor(R.color.data_red_dd3131_trans5))
                } else {
                    holder.getView<CountdownView>(R.id.countdown).stop()
                    holder.setVisible(R.id.fl_countdown, false)
                    holder.itemView.setBackgroundColor(context.resources.getColor(R.color.color_white))
                }
            } else {
                holder.getView<CountdownView>(R.id.countdown).stop()
                holder.setVisible(R.id.fl_countdown, false)
                holder.itemView.setBackgroundColor(context.resources.getColor(R.color.color_white))
            }
        }
    }

    /**
     * 设置监听
     */
    fun setItemListener(
        holder: BaseViewHolder,
        store: CartStoreBean,
        cartGoodsRvAdapter: CartGoodsRvAdapter
    ) {
        // Only the view ids registered here are delivered to the child click listener below.
        cartGoodsRvAdapter.addChildClickViewIds(
            R.id.iv_goods,
            R.id.cb_check_goods,
            R.id.tv_goods_name,
            R.id.iv_add_quantity,
            R.id.iv_sub_quantity,
            R.id.iv_delete,
            R.id.tv_store_name,
            R.id.ll_promotion_tag,
            R.id.ll_gifts_tag,
            R.id.et_sku_quantity
        )
        cartGoodsRvAdapter.setOnItemChildClickListener { _, view, position ->
            val data: CartStoreItemBean = cartGoodsRvAdapter.data[position]
            when (view.id) {
                R.id.iv_goods, R.id.tv_goods_name -> {
                    // 商品详情, Flash Sale 商品处理
                    onGoodsClicked(data)
                    // A live flash sale (activityType 1, status 1, time left) opens details with
                    // the activity and list prices. Inventory is not checked here, unlike
                    // setFlashSaleItem. Any other case goes through openGoodsDetails with the sale
                    // price.
                    data.activity?.let { activityBean ->
                        if (activityBean.activityType == 1 &&
                            activityBean.status == 1
                        ) {
                            val remainingTime = TimeUtil.formatNetTimeLong(
                                activityBean.endTime,
                                UserManager.getTimeZone()
                            ) - TimeUtil.getCurrentTime(UserManager.getTimeZone())
                            if (remainingTime > 0) {
                                GoodsDetailNewActivity.startGoodsDetailsActivity(
                                    context,
                                    data.listingId,
                                    data.skuId,
                                    TrafficSourceTrackBean(
                                        data.internalLatestTrafficSourceModule.takeIf {
                                            !it.isNullOrEmpty()
                                        } ?: "cart",
                                        data.internalLatestTrafficSourceType.takeIf {
                                            !it.isNullOrEmpty()
                                        } ?: "",
                                        data.insideLatestTrafficSourceValue.takeIf {
                                            !it.isNullOrEmpty()
                                        } ?: ""
                                    ),
                                    DetailsGoodsInfoIntentParamsBean(
                                        data.title,
                                        activityBean.activityPrice,
                                        activityBean.listPrice,
                                        data.image,
                                        isAd = data.isAd,
                                        activityType = 1,
                                        activityId = activityBean.activityId
                                    )
                                )
                            } else {
                                openGoodsDetails(data)
                            }
                        } else {
                            openGoodsDetails(data)
                        }
                    } ?: run {
                        openGoodsDetails(data)
                    }
                }

                R.id.iv_add_quantity -> {
                    // Three caps are checked in order: stock, the country quantity limit, then the
                    // flash-sale per-item limit. The first one reached shows a toast and stops the
                    // increment.
                    if (data.count >= data.stock) {
                        ToastUtil.toast("You can only place a maximum of " + data.stock + " stock of the item.")
                        return@setOnItemChildClickListener
                    }
                    // The !! dereferences are reached only after the null checks earlier in the
                    // same || chain. For example, a missing order config or a qtyLimit of 0 gives
                    // a cap of 30, while a qtyLimit of 12 gives 12.
                    val maxCount = if (UserManager.getCountryInfo() == null || UserManager.getCountryInfo()?.orderConfig == null || UserManager.getCountryInfo()?.orderConfig?.qtyLimit!! <= 0) 30 else UserManager.getCountryInfo()?.orderConfig?.qtyLimit!!
                    if (data.count >= maxCount) {
                        ToastUtil.toast("You can only place a maximum of $maxCount items per order.")
                        return@setOnItemChildClickListener
                    }
                    data.activity?.let {
                        if (it.activityType == 1) {
                            // A limitNum of -1 is treated as 5, so with count 5 a further plus
                            // press is refused.
                            val limitNum = if (it.limitNum == -1) 5 else it.limitNum
                            if (limitNum <= data.count) {
                                ToastUtil.toast("You can only place a maximum of $limitNum items per order.")
                                return@setOnItemChildClickListener
                            }
                        }
                    }
                    data.count += 1
                    data.count = data.count
                    // The bean is changed in place and reported, and then only this goods row is
                    // rebound.
                    cartChangedCallback.countChanged(data)
                    cartGoodsRvAdapter.notifyItemChanged(position)
                }

                R.id.iv_sub_quantity -> {
                    // The count never goes below 1; at 1 a minus press does nothing.
                    if (data.count > 1) {
                        data.count -= 1
                        data.count = data.count
                        cartChangedCallback.countChanged(data)
                        cartGoodsRvAdapter.notifyItemChanged(position)
                    }
                }

                R.id.et_sku_quantity -> {
                    // The context is cast to FragmentActivity to show the dialog. The listener set
                    // afterwards writes the chosen quantity into this row's bean and reports it
                    // through countChanged.
                    val quantityDialog = CartEditGoodsQualityDialogFragment.newInstance(data)
                    quantityDialog.show((context as FragmentActivity).supportFragmentManager, "cart quality")
                    quantityDialog.qualityChangeListener = object : CartEditGoodsQualityDialogFragment.QualityChangeListener {
                        override fun onChange(quality: Int, item: CartStoreItemBean) {
                            data.count = quality
                            cartChangedCallback.countChanged(data)
                        }
                    }
                }

                R.id.iv_delete -> {
                    // Inside an AppCompatActivity, deletion waits for the confirm button of the
                    // dialog; any other context deletes at once.
                    if (context is AppCompatActivity) {
                        val message = context.resources.getString(R.string.shopcart_detele_item)
                        val commonAlertDialog = CommonAlertDialog.newInstance(
                            "",
                            message
                        )
                        commonAlertDialog.setOnPositiveClickListener {
                            cartChangedCallback.delete(data)
                            commonAlertDialog.dismiss()
                        }
                        commonAlertDialog.show((context as AppCompatActivity).supportFragmentManager, "cart delete")
                    } else {
                        cartChangedCallback.delete(data)
                    }
                }

                // Uses the store bean captured when this goods adapter was wired.
                R.id.tv_store_name -> PageJumpUtils.toStore(store.storeId, null)

                R.id.cb_check_goods -> {
                    data.checked = !data.checked
                    // The store counts as checked only when no item in store.items is unchecked.
                    // For example, with two of three items checked, checking the third makes find
                    // return null and checks the store. A null items list also gives null, so the
                    // store counts as checked.
                    val find = store.items?.find {!it.checked }

                    store.isChecked = find == null
                    // Rebinding the store row redraws its icon and builds a new goods adapter,
                    // which redraws the goods check icons too. The callback then receives a
                    // one-item list.
                    notifyItemChanged(holder.absoluteAdapterPosition)
                    cartChangedCallback.checkChanged(mutableListOf(data))
                }
                R.id.ll_promotion_tag-> cartChangedCallback.promotionDetails(data)//促销详情
                R.id.ll_gifts_tag -> cartChangedCallback.giftDetails(data) //赠品
            }
        }
    }

    /**
     * Opens plain goods details with the sale price as an Int. Only a null module falls back to
     * "cart"; the type and value are passed as they are.
     */
    fun openGoodsDetails(data: CartStoreItemBean) {
        GoodsDetailNewActivity.startGoodsDetailsActivity(
            context,
            data.listingId,
            data.skuId,
            TrafficSourceTrackBean(
                data.internalLatestTrafficSourceModule ?: "cart",
                data.internalLatestTrafficSourceType,
                data.insideLatestTrafficSourceValue
            ),
            DetailsGoodsInfoIntentParamsBean(
                data.title,
                data.salePrice.toInt(),
                image = data.image,
                isAd = data.isAd
            )
        )
    }
}
