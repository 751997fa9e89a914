/*
 * Sizes each cell in a comment's image grid from the screen width and the number of images. One or
 * two images get half-width cells and three or more get third-width cells, minus padding and the
 * gaps between cells. Only the cell at adapter position 0 shows a play icon, and only when the
 * comment has a video.
 */
package net.elrotia.shop.part.comment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.part.comment.bean.hasVideo
import net.elrotia.shop.part.comment.bean.Video

/**
 * 1. 1张或者2张，宽高是一半
 * 2. 超过两张，宽高是1/3
 */
class GridCommentImageAdapter(dataList: MutableList<String>, val video: Video?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_image_grid, dataList) {

    override fun convert(helper: BaseViewHolder, item: String) {

        // Total horizontal gap between cells: none for one image, 5dp for two and 10dp for three
        // or more.
        val horizontalSpace = if (data.size == 2) {
            context.dp2px(5)
        } else if (data.size > 2) {
            context.dp2px(10)
        } else {
            //只有一张，不需要间隔
            0
        }

        val ivImage = helper.getView<ImageView>(R.id.iv_comment_pic)
        val ivPlayer = helper.getView<ImageView>(R.id.iv_player)
        // Example with a 1080px screen at 3x density and three images: 1080 - 60 - 30 = 990, so
        // each cell is 990 / 3 = 330px square.
        val maxWidth = DisplayUtils.getScreenWidth().minus(context.dp2px(20)).minus(horizontalSpace)
        val layoutParams: ViewGroup.LayoutParams = ivImage.layoutParams

        if (data.size == 1 || data.size == 2) {
            val width = maxWidth / 2
            layoutParams.height = width
            // Two images on the same screen: 1080 - 60 - 15 = 1005, giving a height of 502 and a
            // width of 502 - 15 = 487.
            layoutParams.width = width - context.dp2px(5)
        } else {
            val width = maxWidth / 3
            layoutParams.height = width
            layoutParams.width = width
        }

        ivImage.layoutParams = layoutParams
        ivImage.invalidate()
        //加载图片
        ImageBindingAdapter.loadImageUrl(ivImage, ImageBindingAdapter.handelNoDomainUrl(item), R.mipmap.ic_placeholder_default)
        // Assumes the first URL in the list is the video's cover, since the icon is tied to
        // adapter position 0.
        ivPlayer.visibility = if (video?.hasVideo() == true && helper.absoluteAdapterPosition == 0) View.VISIBLE else View.GONE
    }

}
