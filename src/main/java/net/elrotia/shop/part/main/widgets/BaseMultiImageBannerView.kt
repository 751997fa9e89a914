package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth

/**
 * The home multi-image banners (4, 6 and 8 slots): a background image whose aspect ratio sets the
 * block's height, with the banner images laid over it by the subclass in [setItemBanners].
 */
abstract class BaseMultiImageBannerView<VB : ViewBinding> : BaseConstraintLayout<VB> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var mMultiBannerBeanList: List<HomeBannerBean>? = null
    var mClickListener: OnMultiItemClickListener? = null

    private var mBgTarget: CustomTarget<Bitmap>? = null

    /** Fills the slots from [mMultiBannerBeanList] and sets their click listeners. */
    abstract fun setItemBanners()

    /**
     * Fills the slots, then loads the background into [bgView]. The block takes the background's
     * aspect ratio across the screen width, kept between initHeight - 100 and initHeight dp.
     * [callback] hears once the background has loaded or failed, or at once without one.
     */
    fun setBannerView(bgView: ImageView, bgImageUrl: String?, initHeight: Int, callback: ImageLoadCompleteCallback?) {
        setItemBanners()
        if (bgImageUrl.isNullOrEmpty()) {
            mBgTarget = null
            bgView.setImageDrawable(null)
            callback?.onCompleted()
            return
        }
        ImageBindingAdapter.loadAsBitmap(context, bgImageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (resource.width > 0 && resource.height > 0 && mBgTarget === this) {
                    val density = resources.displayMetrics.density
                    val heightDp = context.getScreenWidth() * resource.height / resource.width.toFloat() / density
                    val realHeight = heightDp.coerceAtMost(initHeight.toFloat()).coerceAtLeast(initHeight - 100f)
                    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = context.dp2px(realHeight).toInt()
                    layoutParams = params
                    bgView.setImageBitmap(resource)
                }
                callback?.onCompleted()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onCompleted()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }.also { mBgTarget = it })
    }

    /** position is the index in the banner list, not the slot. */
    interface OnMultiItemClickListener {
        fun onItemClick(view: View, position: Int, homeBannerBean: HomeBannerBean)
    }

    interface ImageLoadCompleteCallback {
        fun onCompleted()
    }
}
