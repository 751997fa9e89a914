/*
 * Provides the goods header row in a node-based comment details list. The binding is attached once
 * per holder, and convert fills image, name, like state and spec from a CommentDetailsGoodsNode. A
 * tap on the like checkbox is forwarded to the supplied ReplyListChildClickListener. A tap on the
 * row opens goods details, but only for a positive listing id.
 */
package net.elrotia.shop.part.comment.adapter.provider

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemCommentDetailsGoodsBinding
import net.elrotia.shop.ext.getTransformWord
import net.elrotia.shop.part.comment.ReplyListChildClickListener
import net.elrotia.shop.part.comment.bean.node.CommentDetailsGoodsNode
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity

/**
 * trafficSource may be null; onClick then falls back to a fixed productDetails/comment source.
 */
class CommentDetailsGoodsProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    val trafficSource: TrafficSourceTrackBean?,
    val clickListener: ReplyListChildClickListener
) : BaseNodeProvider() {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * The checkbox state is set from node.isLiked on every bind, so a recycled row does not keep
     * another node's like state.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CommentDetailsGoodsNode
        val binding = helper.getBinding<ViewDataBinding>() as ItemCommentDetailsGoodsBinding?
        ImageBindingAdapter.loadImageUrl(binding?.ivGoods,node.goodsImageUrl)
        binding?.tvGoodsName?.text = node.goodsName
        binding?.ckLike?.isChecked = node.isLiked
        // The spec text is passed through getTransformWord rather than shown raw.
        binding?.tvGoodsSpec?.text = getTransformWord(node.goodsSpec)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The base handling runs first; only the like checkbox gets extra handling here.
        super.onChildClick(helper, view, data, position)
        if(view.id == R.id.ck_like){
            val node = data as CommentDetailsGoodsNode
            // Passes -1 as the first argument, the node's commentContentId (or an empty string
            // when null), and the checkbox state after the tap toggled it.
            clickListener.likeClick(-1,node.commentContentId?:"",(view as CheckBox).isChecked)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val node = data as CommentDetailsGoodsNode
        // Nodes with a listing id of 0 or below ignore the tap entirely.
        if (node.listingId > 0) {
            val list = ArrayList<DetailsSkuImageBannerViewBean>()
            list.add(DetailsSkuImageBannerViewBean(node.goodsImageUrl, "", 0))
            // The price reaches the details page as an Int only when goodsPrice is non-null and
            // isInt accepts it. Any other value, such as null, becomes 0.
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                context,
                node.listingId,
                node.skuId,
                trafficSource?: TrafficSourceTrackBean("productDetails","comment"),
                DetailsGoodsInfoIntentParamsBean(
                    node.goodsName, if (node.goodsPrice.isInt() && node.goodsPrice != null) node.goodsPrice?.toInt() ?: 0 else 0, 0, node.goodsImageUrl
                )
            )
        }
    }
}
