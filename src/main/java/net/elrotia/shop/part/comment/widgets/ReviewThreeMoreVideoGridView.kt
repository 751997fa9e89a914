/*
 * Shows a review's video cover plus two picture thumbnails in fixed slots. When more than three
 * media items exist, it also shows a count overlay. Taps report slot indices 0 to 2 to a listener
 * that the host sets.
 */
package net.elrotia.shop.part.comment.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.base.BaseConstraintLayout
import java.util.Locale
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCommentThreeMoreVideoBinding
import net.elrotia.shop.part.comment.bean.Video

/**
 * 视频+图片的gridView显示布局
 */
class ReviewThreeMoreVideoGridView : BaseConstraintLayout<LayoutCommentThreeMoreVideoBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    /**
     * Receives the tapped slot index: 0 for the video, and 1 or 2 for the pictures.
     */
    interface OnItemCommentMediaClickListener {
        fun onItemClick(position: Int)
    }

    private var onItemClickListener: OnItemCommentMediaClickListener? = null

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        val fl_review_video = findViewById<FrameLayout>(R.id.fl_review_video)!!
        val fl_picture_two = findViewById<FrameLayout>(R.id.fl_picture_two)!!
        // The listener must be set before any tap, because each handler dereferences it with !!.
        fl_review_video.setOnClickListener {
            onItemClickListener!!.onItemClick(0)
        }
        mBinding.ivPictureOne.setOnClickListener {
            onItemClickListener!!.onItemClick(1)
        }
        fl_picture_two.setOnClickListener {
            onItemClickListener!!.onItemClick(2)
        }
    }

    /**
     * Index 0 of mediaInfoBeans is never read here, because slot 0 shows the video cover. A list
     * shorter than 3 passes null for the missing picture URLs.
     */
    fun setData(mediaInfoBeans: List<String>, video: Video) {
        ImageBindingAdapter.loadImageUrl(mBinding.ivVideo,
            ImageBindingAdapter.handelNoDomainUrl(video.cover),
            R.mipmap.ic_placeholder_default)
        ImageBindingAdapter.loadImageUrl(mBinding.ivPictureOne,
            ImageBindingAdapter.handelNoDomainUrl(mediaInfoBeans.getOrNull(1)),
            R.mipmap.ic_placeholder_default)
        ImageBindingAdapter.loadImageUrl(mBinding.ivPictureTwo,
            ImageBindingAdapter.handelNoDomainUrl(mediaInfoBeans.getOrNull(2)),
            R.mipmap.ic_placeholder_default)
        // For example, 5 items shows "5 in total" over the grid, while exactly 3 hides the
        // overlay.
        if (mediaInfoBeans.size > 3) {
            mBinding.tvTotalMedia.visibility = VISIBLE
            mBinding.viewThreeMoreBg.visibility = VISIBLE
            mBinding.tvTotalMedia.text =
                String.format(Locale.ENGLISH, "%d in total", mediaInfoBeans.size)
        } else {
            mBinding.tvTotalMedia.visibility = GONE
            mBinding.viewThreeMoreBg.visibility = GONE
        }
    }

    fun setOnItemClickListener(clickListener: OnItemCommentMediaClickListener) {
        this.onItemClickListener = clickListener
    }
}
