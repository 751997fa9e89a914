/*
 * Renders one row per pending-review sale order, with the store name as a header and one inflated
 * goods view per sku stacked in a container. In convert, the first sku supplies the store name and
 * the store link. The container is cleared, and one binding is built per sku, each wired to open
 * goods details or the add-comment screen. The sku count decides which review button shows: the
 * row-level button for multi-sku orders, or the per-goods button when there is exactly one sku.
 */
package net.elrotia.shop.part.comment.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.track.TrafficSourceTrackBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemMyCommentGoodsBinding
import net.elrotia.shop.part.comment.activity.CommentAddKtActivity
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.comment.bean.MyPendingCommentSaleOrder
import net.elrotia.shop.part.comment.bean.MyPendingCommentSku
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.order.bean.net.OrderListItem

class MyPendingCommentListAdapter(
    data: MutableList<MyPendingCommentSaleOrder>
) : BaseQuickAdapter<MyPendingCommentSaleOrder, BaseViewHolder>(R.layout.item_my_pending_comment_list, data) {

    /**
     * Runs for every bind, including recycled holders, so each view state it touches is set again
     * here rather than assumed.
     */
    override fun convert(holder: BaseViewHolder, item: MyPendingCommentSaleOrder) {
        val tvStoreName = holder.getView<TextView>(R.id.tv_store_name)
        val llGoodsContainer = holder.getView<LinearLayout>(R.id.ll_goods_container)
        val btnReview = holder.getView<TextView>(R.id.btn_review)

        // 取第一个 sku 作为店铺信息来源（用于跳转店铺）
        val headerSku = item.skus?.firstOrNull()
        // The store id comes from the first sku; when skus is null or empty, headerSku is null and
        // 0L is passed to toStore.
        tvStoreName.setOnClickListener { view ->
            PageJumpUtils.toStore(headerSku?.storeId ?: 0L,
                TrafficSourceTrackBean("comment")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // A recycled row still holds the goods views of the order it showed before, so they are
        // removed first. This happens before the null-skus return, so an order without skus shows
        // no stale goods.
        llGoodsContainer.removeAllViews()

        tvStoreName.text = headerSku?.storeName

        // When skus is null, the row keeps only the store header and the emptied container.
        val skus = item.skus ?: return

        // 只有一个商品时隐藏顶部按钮，多商品时显示
        btnReview.visibility = if (skus.size == 1) View.GONE else View.VISIBLE

        // 动态添加每个商品
        for (sku in skus) {
            // Inflated with no parent and not attached; the view joins the row only through the
            // addView call at the end of the loop.
            val binding = DataBindingUtil.inflate<ItemMyCommentGoodsBinding>(
                LayoutInflater.from(context), R.layout.item_my_comment_goods, null, false
            )
            // 单商品时显示每个 item 的 To Review，多商品时隐藏
            binding.btnReview.visibility = if (skus.size == 1) View.VISIBLE else View.GONE
            binding.tvGoodsName.text = sku.title
            ImageBindingAdapter.loadImageUrl(binding.ivImage, sku.image)
            // Each goods view opens the detail page for its own listing and sku, with a fixed
            // comment-tab traffic source.
            binding.root.setOnClickListener { view ->
                GoodsDetailNewActivity.startGoodsDetailsActivity(
                    context,
                    sku.listingId,
                    sku.skuId,
                    TrafficSourceTrackBean("accountCenter", "comment", "pendingReview"),
                    DetailsGoodsInfoIntentParamsBean(sku.title, 0, 0, sku.image,)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Builds an ApplyCommentBean for this sku's store and sale order whose items list
            // holds exactly one OrderListItem for this sku, marked as allowed to comment. A
            // two-sku order therefore still opens the screen for one sku at a time, but only from
            // a per-goods button, which shows just when there is one sku.
            binding.btnReview.setOnClickListener { view ->
                CommentAddKtActivity.startAddCommentActivity(context,
                    ApplyCommentBean(sku.storeId, sku.storeName, sku.saleOrderId).apply {
                        this.items = ArrayList<OrderListItem>().apply {
                            add(
                                OrderListItem(
                                    sku.image,
                                    sku.title,
                                    sku.spec,
                                    sku.skuId,
                                    1,
                                    listingId = sku.listingId,
                                    shipOrderDetailId = sku.shipOrderDetailId,
                                    isAllowedComment = true
                                )
                            )
                        }
                    }
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // Views are appended in sku order, so the container matches the order of item.skus.
            llGoodsContainer.addView(binding.root)
        }
    }
}
