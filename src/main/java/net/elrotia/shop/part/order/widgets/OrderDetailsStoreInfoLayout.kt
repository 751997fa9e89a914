/*
 * Shows one store's block on an order details screen: the store name, a chat button, and that
 * store's goods, with any free gifts listed under each item. setStoreInfo keeps the bean, fills in
 * the name and builds a fresh GoodsListRvAdapter over the goods list. The adapter binds each row
 * and inflates one gift view per gift into the row's container. The click handlers set up in
 * initView read the kept bean and the listener only when tapped, so a store-name tap does nothing
 * until setStoreInfo has run.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding
import net.elrotia.shop.databinding.LayoutOrderDetailsStoreInfoBinding
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.order.bean.GoodsInfoViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsStoreInfoViewBean

class OrderDetailsStoreInfoLayout : BaseConstraintLayout<LayoutOrderDetailsStoreInfoBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Holds the bean from the last setStoreInfo call and stays null until then, which makes the
     * store-name click a no-op.
     */
    private var storeInfo: OrderDetailsStoreInfoViewBean? = null

    /**
     * Read at click time, so it can be assigned before or after initView runs; while it is null,
     * chat taps are ignored.
     */
    var chatWithSellerListener: OnClickListener? = null

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // Padding and the card background are set in code here, replacing any padding applied
        // before this point.
        setPadding(dp2px(10), dp2px(15), dp2px(10), dp2px(15))
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)

        mBinding.tvStoreName.setOnClickListener {
            storeInfo?.let {
                PageJumpUtils.toStore(it.storeId)
            }
        }
        mBinding.tvChatSeller.setOnClickListener {
            chatWithSellerListener?.onClick(it)
        }
    }

    /**
     * Each call replaces the kept bean and builds a new adapter and layout manager, so the list
     * shows only this bean's goods; a null goodsList gives the adapter null data.
     */
    fun setStoreInfo(storeInfoViewBean: OrderDetailsStoreInfoViewBean) {
        this.storeInfo = storeInfoViewBean
        mBinding.tvStoreName.text = storeInfoViewBean.storeName
        val adapter = GoodsListRvAdapter(storeInfoViewBean.goodsList?.toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            val goodsBean = adapter.data[position]
            PageJumpUtils.toGoodsDetails(
                goodsBean.listingId,
                goodsBean.skuId,
                TrafficSourceTrackBean("orderDetails"),
                DetailsGoodsInfoIntentParamsBean(goodsBean.name, goodsBean.price, 0, goodsBean.image)
            )
        }
        // The goods list is laid out in full and does not scroll on its own
        mBinding.rvGoodsList.layoutManager = object:LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.rvGoodsList.adapter = adapter
    }

    inner class GoodsListRvAdapter(data: MutableList<GoodsInfoViewBean>?) :
        BaseQuickAdapter<GoodsInfoViewBean, BaseViewHolder>(
            R.layout.item_order_details_goods_info,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: GoodsInfoViewBean) {
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_image), item.image)
            holder.setText(R.id.tv_goods_name, item.name)
            holder.setText(R.id.tv_spec, item.spec)
            holder.setText(R.id.tv_count, "x ${item.count}")
            GoodsUtils.onMoneyText(holder.getView(R.id.tv_price), item.price)
            if (!item.gifts.isNullOrEmpty()) {
                holder.setGone(R.id.ll_gifts_container, false)
                holder.setGone(R.id.tv_gifts_title, false)
                // Gift views left from an earlier bind of this row are removed before adding new ones.
                val giftsContainer = holder.getView<LinearLayout>(R.id.ll_gifts_container)
                // Walks from the last child down so that a removal doesn't shift children not yet
                // checked; only children tagged with the gift layout id are removed, and all
                // others stay.
                for (i in giftsContainer.childCount - 1 downTo 0) {
                    if (giftsContainer.getChildAt(i).tag == R.layout.item_goods_details_gift) giftsContainer.removeViewAt(i)
                }
                item.gifts!!.forEach {
                    val binding: ItemGoodsDetailsGiftBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this@OrderDetailsStoreInfoLayout.context),
                        R.layout.item_goods_details_gift,
                        null,
                        false
                    )
                    binding.tvGiftName.text = it.giftSkuTitle
                    // The available count is shown unless it is 0: available 0 with giftNumber 3
                    // shows "x 3", while available 1 shows "x 1".
                    binding.tvGiftCount.text =
                        "x ${if (it.availableGiftNumber == 0) it.giftNumber else it.availableGiftNumber}"
                    binding.tvGiftRule.isVisible = false
                    ImageBindingAdapter.loadImageUrl(binding.ivGift, it.imageUrl, R.mipmap.ic_free_gifts)

                    // This tag is what the removal loop above matches on the next bind of this
                    // row.
                    binding.root.tag = R.layout.item_goods_details_gift
                    holder.getView<LinearLayout>(R.id.ll_gifts_container)
                        .addView(binding.root)

                    // A gift tap opens goods details for the gift's sku id, passing 0L in the
                    // first id slot; it is separate from the row's own item click.
                    binding.root.setOnClickListener { v ->
                        GoodsDetailNewActivity.startGoodsDetailsActivity(
                            context, 0L,
                            it.giftSkuId, TrafficSourceTrackBean("orderDetails")
                        )
                    }
                }

            } else {
                // Rows without gifts hide the container and its title, but gift views from an
                // earlier bind are not removed here, only hidden.
                holder.setGone(R.id.ll_gifts_container, true)
                holder.setGone(R.id.tv_gifts_title, true)
            }
        }
    }

}
