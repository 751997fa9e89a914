/*
 * Binds a list of goods-description entries into a RecyclerView. Each entry's type string picks
 * one of four row kinds: image, HTML text, spec table or video. Any other type falls back to the
 * image row. The constructor scans the list once to record whether any non-table entry exists and
 * how many image entries there are, and both values later steer binding. Image rows first load the
 * bitmap only to learn its size, then load it again into the view at a size capped to 4096 pixels
 * per side. The holder's boundUrl keeps a recycled row from taking a stale result. Video rows
 * register their player with VideoPlayerManager and pass clicks to the caller's listener.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.ThemeManager
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.video.VideoPlayerManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.roundToInt
import net.elrotia.shop.R
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView
import net.elrotia.shop.part.goodsdetails.PicturePreviewActivity
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsDescriptionViewBean
import net.elrotia.shop.part.goodsdetails.widgets.SpecTableView

/**
 * The list may be null, in which case the adapter shows no rows. hasNonTableItem and
 * imageItemCount are computed only in init, so later changes to the list do not update them.
 */
class DetailsDescriptionAdapter(mContext: Context, mGoodsParamBeanList: MutableList<DetailsDescriptionViewBean>?, clickListener: DetailsVideoPlayerControllerView.VideoClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = mContext
    private val beanList: MutableList<DetailsDescriptionViewBean>? = mGoodsParamBeanList
    val clickListener: DetailsVideoPlayerControllerView.VideoClickListener = clickListener

    private val imageViewType : Int = 0
    private val textViewType : Int = 1
    private val defaultViewType : Int = 2
    private val tableViewType : Int = 3  // 规格参数
    private val videoViewType : Int = 4
    /**
     * Replaced by the night variant in init when ThemeManager reports the night theme, and shown
     * in every image row until its bitmap arrives.
     */
    private var placeholderRes: Int = R.mipmap.ic_placeholder_default
    private var hasNonTableItem : Boolean = false // 无参数的平台并且参数为规格格式的时候不展示该TextView
    private var imageItemCount = 0 // 图片数量

    init {
        if (ThemeManager.isNightTheme(mContext)){
            placeholderRes = R.mipmap.ic_placeholder_default_night
        }

        beanList?.let {
            for (goodsParamBean in it) {
                // Matching here is exact. Any entry whose type is not exactly "table" sets the
                // flag that decides whether table rows show their name label.
                if ("table" != goodsParamBean.type) {
                    hasNonTableItem = true
                }

                // Read only when binding image rows: unscaled images pass imageItemCount > 15 as
                // an extra argument to loadImageUrl.
                if ("image" == goodsParamBean.type) {
                    imageItemCount++
                }
            }
        }
    }
    override fun getItemCount(): Int {
        return beanList?.size?:0
    }

    /**
     * Matching ignores case. A null list, a position past the end or an unmatched type all give
     * defaultViewType, which onCreateViewHolder turns into an image row.
     */
    override fun getItemViewType(position: Int): Int {
        beanList?.let {
            if (it.size >position){
                val itemGoodsParam = it[position]
                if ("image".equals(itemGoodsParam.type, ignoreCase = true)){
                    return imageViewType
                }

                if ("text".equals(itemGoodsParam.type, ignoreCase = true)){
                    return textViewType
                }

                if ("table".equals(itemGoodsParam.type, ignoreCase = true)){
                    return tableViewType
                }

                if ("video".equals(itemGoodsParam.type, ignoreCase = true)){
                    return videoViewType
                }
            }
        }
        return defaultViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding only runs while the list is non-null.
        val itemGoodsParam = beanList!![position]
        when(holder){
            is ImageViewHolder -> {
                // Set before the asynchronous load so the callback can tell whether this holder
                // has since been rebound to another entry.
                holder.boundUrl = itemGoodsParam.value
                if (!itemGoodsParam.value.isNullOrEmpty()){
                    val imageView = holder.itemView as ImageView
                    imageView.setImageResource(placeholderRes)
                    // This bitmap is used only for its width and height; the image actually shown
                    // comes from the loadImageUrl calls below.
                    ImageBindingAdapter.loadAsBitmap(context, itemGoodsParam.value,object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // A recycled holder now showing another URL ignores this late result,
                            // so it does not load the wrong image.
                            if (holder.boundUrl != itemGoodsParam.value) return
                            try {
                                // 获取原始图片的宽度
                                val originalWidth: Float = resource.width.toFloat()
                                // 获取原始图片的高度
                                val originalHeight: Float = resource.height.toFloat()
                                var targetWidth: Float = originalWidth // 目标宽度
                                var targetHeight: Float = originalHeight // 目标高度
                                // 每边最多 4096 像素，保持宽高比
                                if (originalWidth > 4096f) {
                                    targetWidth = 4096f
                                }
                                if (originalHeight > 4096f) {
                                    targetHeight = 4096f
                                }
                                if (targetWidth == 4096f && targetHeight == 4096f) {
                                    if (originalWidth > originalHeight) {
                                        targetHeight = originalHeight / originalWidth * targetWidth
                                    } else {
                                        targetWidth = originalWidth / originalHeight * targetHeight
                                    }
                                } else if (targetWidth == 4096f) {
                                    targetHeight = originalHeight / originalWidth * targetWidth
                                } else if (targetHeight == 4096f) {
                                    targetWidth = originalWidth / originalHeight * targetHeight
                                }
                                // The extra flag is passed only when no side was capped; scaled
                                // images use the four-argument call.
                                if (targetWidth == originalWidth && targetHeight == originalHeight) {
                                    ImageBindingAdapter.loadImageUrl(holder.itemView as ImageView, itemGoodsParam.value, targetWidth.roundToInt(), targetHeight.roundToInt(), imageItemCount > 15)
                                } else {
                                    ImageBindingAdapter.loadImageUrl(holder.itemView as ImageView, itemGoodsParam.value, targetWidth.roundToInt(), targetHeight.roundToInt())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                    // Tapping opens the full picture preview for this entry's value.
                    holder.itemView.setOnClickListener{ view: View? ->
                        onImageItemClick(
                                this,
                                itemGoodsParam,
                                view
                        )
                    }
                }
            }
            is TextViewHolder ->{
                if (!itemGoodsParam.value.isNullOrEmpty()){
                    val textView = holder.itemView as TextView
                    // The value is parsed as HTML, so tags in it are rendered rather than shown as
                    // text.
                    textView.text = Html.fromHtml(itemGoodsParam.value)
                }
            }
            is VideoViewHolder ->{
                // The player height is the screen width minus dp2px(context, 40). For a 1080 px
                // screen where that returns 120, the player is 960 px tall.
                val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, getScreenWidth(context) - dp2px(context,40))
                layoutParams.gravity = Gravity.CENTER
                holder.videoPlayer.setShortVideoShowSeekBar(true)
                holder.videoPlayer.initVideoPlayer(itemGoodsParam.value ?: "", (itemGoodsParam.videoImageUrl))
                // The key includes the row position, so each video row registers under its own
                // name.
                VideoPlayerManager.instance.setCurrentVideoPlayer("details_desc_video$position", holder.videoPlayer)
                holder.videoPlayer.layoutParams = layoutParams
                holder.videoPlayer.setVideoClickListener( object : DetailsVideoPlayerControllerView.VideoClickListener {
                    override fun onClick(itemView: View, index: Int) {
                        // 回调的是该 item 在列表中的位置
                        clickListener.onClick(itemView, position)
                    }
                })
            }
            is TableViewHolder ->{
                val tableViewBeanList = itemGoodsParam.tableViewBeanList
                if (!tableViewBeanList.isNullOrEmpty()){
                    val llSpecContainer = holder.itemView.findViewById<LinearLayout>(R.id.llSpecContainer)
                    // Cleared first so that rebinding a recycled row does not append a second set
                    // of spec rows.
                    llSpecContainer.removeAllViews()
                    try {
                        for (item in tableViewBeanList) {
                            val specView = SpecTableView(context)
                            specView.setData(item.name, item.value)
                            llSpecContainer.addView(specView)
                        }
                        // The name label is hidden when every entry in the list is a table.
                        holder.nameView.visibility = if (hasNonTableItem) View.VISIBLE else View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Text, table and video rows are inflated without a parent. Image rows use the parent with
     * attachToRoot false. Every view type not matched, including defaultViewType, gets an image
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder : RecyclerView.ViewHolder
        if (viewType ==textViewType){
            val textView = View.inflate(context, R.layout.item_goodsdetail_param_text, null)
            viewHolder = TextViewHolder(textView)
        } else if (viewType ==tableViewType){
            val tableView = View.inflate(context, R.layout.item_goodsdetail_param_spec, null)
            viewHolder = TableViewHolder(tableView)
        } else if (viewType ==videoViewType){
            val videoView = View.inflate(context, R.layout.item_details_description_video, null)
            viewHolder = VideoViewHolder(videoView)
        } else {
            val imageView = LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_param_image, parent, false)
            viewHolder = ImageViewHolder(imageView)
        }
        return viewHolder
    }

    /**
     * The adapter is passed in explicitly to reach its context.
     */
    companion object {
        /**
         * 图片item的click处理函数
         *
         * @param itemGoodsParam item对象
         * @param view           view对象
         */
        private fun onImageItemClick(adapter: DetailsDescriptionAdapter, itemGoodsParam: DetailsDescriptionViewBean, view: View?) {
            // The entry's value, the image URL, is handed to the preview screen, and the click is
            // then reported to SensorsData tracking.
            PicturePreviewActivity.startPreviewActivity(adapter.context, itemGoodsParam.value)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Holds the container that spec rows are added to and the name label that onBindViewHolder
     * shows or hides.
     */
    inner class TableViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val specContainer: LinearLayout = itemView.findViewById(R.id.llSpecContainer)
        val nameView: TextView = itemView.findViewById(R.id.tvNameDesc)
    }
    inner class ImageViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        /**
         * URL of the entry this holder was last bound to; compared in the bitmap callback.
         */
        var boundUrl: String? = null
    }
    inner class TextViewHolder(view: View) :RecyclerView.ViewHolder(view)

    inner class VideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Configured anew on every bind: seek bar, source, size and click forwarding.
         */
        val videoPlayer: DetailsVideoPlayerControllerView = itemView.findViewById(R.id.video_controller_description)
    }
}
