/*
 * Loads remote and local images into ImageViews through Glide, both as data binding adapters and
 * as plain helpers. The URL loaders repeat one pattern with small differences between methods:
 * return on a null view, swap the default placeholder for its night variant when ThemeManager
 * reports the night theme, show the placeholder for an empty URL, send URLs containing ".gif" to
 * an animated request, and otherwise load through GlideUtils.getRefererPicUrl with a
 * GlideUtils.loadNoWebp request as the error fallback. The circle and rounded variants use custom
 * bitmap targets that wrap each result in a RoundedBitmapDrawable. handelNoDomainUrl is a separate
 * string helper that turns relative paths into absolute ones.
 */
package com.elrotia.data.bindingadapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.R
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.utils.GlideUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth

/**
 * Holds no state, and each call builds a new Glide request. Glide cancels an earlier request only
 * when into gets the same view or target again, so loadImg, which makes a new CustomTarget per
 * call, checks the view tag instead.
 */
object ImageBindingAdapter {
    fun handelNoDomainUrl(imageUrl: String?): String? {
        var imageUrl = imageUrl
        if (imageUrl != null && imageUrl.length != 0) {
            // Any value that begins with "http", including "https", counts as absolute and is not
            // prefixed.
            if (imageUrl.startsWith("http")) {
                return imageUrl
            }
            // Only the first slash is removed, so "//a.png" becomes "/a.png" before the prefix is
            // added.
            if (imageUrl.startsWith("/")) {
                imageUrl = imageUrl.replaceFirst("/", "")
            }
            imageUrl = HttpConstant.BASE_IMG_URL + imageUrl
            return imageUrl
        }
        return imageUrl
    }

    /**
     * Returns without starting a request for a null or empty URL, so the caller's target gets no
     * callback at all.
     */
    fun loadAsBitmap(context: Context, imageUrl: String?, target: CustomTarget<Bitmap>) {
        if (imageUrl == null || imageUrl.isEmpty()) return
        // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 when no alpha is needed, and ALL
        // caches both the source data and the decoded result on disk.
        Glide.with(context)
            .asBitmap()
            .load(GlideUtils.getRefererPicUrl(imageUrl))
            .apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
    }

    @BindingAdapter(
        value = ["circleImageUrl", "defaultRes", "listener"],
        requireAll = false,
    )
    /**
     * Because requireAll is false, data binding passes 0 for a missing defaultRes and null for a
     * missing listener.
     */
    fun loadCircleImageUrl(
        imageView: ImageView?,
        imageUrl: String?,
        @DrawableRes defaultRes: Int,
        listener: RequestListener<Bitmap?>? = null
    ) {
        if (imageView == null) {
            return
        }
        var placeHolderRes = defaultRes
        // Only the shared default placeholder is swapped for its night variant; any other resource
        // is kept in both themes.
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            placeHolderRes = R.mipmap.ic_placeholder_default_night
        }
        // The GIF branch loads the raw URL rather than the referer URL and does not attach the
        // listener, so callers get no callbacks for GIFs.
        if (imageUrl != null && imageUrl.contains(".gif")) {
            Glide.with(imageView)
                .asGif()
                .load(imageUrl)
                .error(placeHolderRes)
                .circleCrop()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(placeHolderRes)
                .into(imageView)
        } else {
            // A null or empty URL also takes this branch; Glide then fails the request, which
            // lands in onLoadFailed below.
            Glide.with(imageView)
                .asBitmap()
                .load(GlideUtils.getRefererPicUrl(imageUrl))
                .circleCrop()
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(placeHolderRes)
                .listener(listener)
                .into(object : BitmapImageViewTarget(imageView) {
                    // Decodes the unswapped defaultRes rather than the night placeholder, and
                    // leaves isCircular unset, so the fallback is drawn uncropped.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                            imageView.context.resources,
                            BitmapFactory.decodeResource(
                                imageView.context.resources,
                                defaultRes
                            )
                        )
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }

                    // Does not call super, so no transition runs; the bitmap is shown directly as
                    // a circular drawable.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(
                                imageView.context.resources,
                                resource
                            )
                        circularBitmapDrawable.isCircular = true
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }
    }

    /**
     * The listener sees the result of the main request. If that request fails, the loadNoWebp
     * request is started next, with defImage as both placeholder and error drawable.
     */
    fun loadImageListener(
        imageView: ImageView?,
        imageUrl: String?,
        defImage: Int,
        listener: RequestListener<Drawable>
    ) {
        var defImage = defImage
        if (imageView == null) {
            return
        }
        if (ThemeManager.isNightTheme(imageView.context) && defImage == R.mipmap.ic_placeholder_default) {
            defImage = R.mipmap.ic_placeholder_default_night
        }
        // dontAnimate turns off the cross-fade, so the image replaces the placeholder at once.
        Glide.with(imageView)
            .load(GlideUtils.getRefererPicUrl(imageUrl))
            .error(GlideUtils.loadNoWebp(imageView.context, imageUrl, defImage))
            .apply((RequestOptions().placeholder(defImage))
                .format(DecodeFormat.PREFER_RGB_565)
                .error(defImage)
                .dontAnimate())
            .listener(listener)
            .into(imageView)
    }

    @BindingAdapter(
        value = ["imageUrl", "defaultRes"],
        requireAll = false,
    )
    /**
     * For an empty URL this loads the placeholder resource through Glide instead of setting it
     * directly. Loading it through Glide also makes the new load replace any request still running
     * on the view.
     */
    fun loadImageUrl(
        imageView: ImageView?,
        imageUrl: String?,
        @DrawableRes defaultRes: Int = R.mipmap.ic_placeholder_default
    ) {
        if (imageView == null) {
            return
        }
        var placeHolderRes = defaultRes
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            placeHolderRes = R.mipmap.ic_placeholder_default_night
        }
        // Both null and "" count as no image.
        if (imageUrl == null || imageUrl.length == 0) {
            Glide.with(imageView)
                .load(placeHolderRes)
                .into(imageView)
        } else {
            // GIFs skip the referer URL and the RGB_565 format and keep their animation; RESOURCE
            // caches only the decoded result on disk.
            if (imageUrl.contains(".gif")) {
                //gif图不做转换
                Glide.with(imageView)
                    .asGif()
                    .load(imageUrl)
                    .apply(
                        (RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .placeholder(placeHolderRes).error(placeHolderRes)
                    )
                    .into(imageView)
                return
            }
            // The error drawable set inside apply is the one that remains, since apply overwrites
            // the error(defaultRes) set just before it; the loadNoWebp builder is tried first on
            // failure.
            Glide.with(imageView)
                .load(GlideUtils.getRefererPicUrl(imageUrl))
                .error(GlideUtils.loadNoWebp(imageView.context, imageUrl, placeHolderRes))
                .error(defaultRes)
                .apply(
                    (RequestOptions()
                        .placeholder(placeHolderRes)
                        .error(placeHolderRes)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .dontAnimate())
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        }
    }

    /**
     * Like loadImageUrl, but failures show defaultErrorRes instead of the placeholder, in both the
     * GIF and the bitmap branches.
     */
    fun loadImageUrlWithDefault(
        imageView: ImageView?,
        imageUrl: String?,
        @DrawableRes defaultRes: Int = R.mipmap.ic_placeholder_default,
        @DrawableRes defaultErrorRes: Int = R.mipmap.ic_image_error_place_holder
    ) {
        var defaultRes = defaultRes
        if (imageView == null) {
            return
        }
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            defaultRes = R.mipmap.ic_placeholder_default_night
        }
        if (imageUrl == null || imageUrl.length == 0) {
            Glide.with(imageView)
                .load(defaultRes)
                .into(imageView)
        } else {
            if (imageUrl.contains(".gif")) {
                //gif图不做转换
                Glide.with(imageView).asGif().load(imageUrl).apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(defaultRes)
                    .error(defaultErrorRes)).into(imageView)
                return
            }
            // The error drawable passed to error and the one inside apply are the same resource
            // here, so their order makes no difference.
            Glide.with(imageView).load(GlideUtils.getRefererPicUrl(imageUrl))
                .error(GlideUtils.loadNoWebp(imageView.context, imageUrl, defaultRes))
                .error(defaultErrorRes)
                .apply(
                    (RequestOptions().placeholder(defaultRes).error(defaultErrorRes)
                        .format(DecodeFormat.PREFER_RGB_565).dontAnimate())
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        }
    }

    fun loadImg(
        imageUrl: String?,
        iv: ImageView,
        defaultResource: Int = R.mipmap.ic_placeholder_default,
    ) {
        val drawable =
            ResourcesCompat.getDrawable(iv.context.resources, defaultResource, null)

        // The placeholder stays when the URL is null or empty, because loadAsBitmap returns
        // without loading. The view keeps the URL last asked for, so a late result for an earlier
        // one (a recycled view) is dropped.
        iv.setImageDrawable(drawable)
        iv.tag = imageUrl
        loadAsBitmap(iv.context, imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (iv.tag != imageUrl) return
                // The target width is half the screen width after 26 dp is taken off. Example:
                // with 1080 px and 26 dp = 78 px the width is 501; a 400×800 image has scale 2.0
                // and gets height 751, and an 800×400 image has scale 0.5 and gets height 501.
                val width = (iv.context.getScreenWidth() - iv.context.dp2px(26)) / 2
                val lp = iv.layoutParams
                val scale = (resource.height.toFloat()) / (resource.width.toFloat())
                // height follows the image ratio, kept between 1 and 1.5 times the width
                when {
                    scale < 1 -> lp.height = width
                    scale > 1.5 -> lp.height = (width * 1.5).toInt()
                    else -> lp.height = (width * scale).toInt()
                }
                iv.layoutParams = lp
                iv.setImageBitmap(resource)
            }

            // Leaves the view untouched when Glide clears this target.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // The placeholder set before the load stays visible, because the base implementation
            // draws nothing.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        })
    }

    //通过bitmap 圆角加载
    fun loadRoundBitmap(
        imageView: ImageView?,
        bitmap: Bitmap?,
        @DrawableRes defaultRes: Int,
        radius: Int = 0
    ) {
        // The radius is passed to RoundedCorners in pixels, not dp.
        var defaultRes = defaultRes
        if (imageView == null) {
            return
        }
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            defaultRes = R.mipmap.ic_placeholder_default_night
        }
        // With a null bitmap no request is made, so the view keeps whatever it showed before.
        if (bitmap != null) {
            Glide.with(imageView).load(bitmap).placeholder(defaultRes).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(imageView)
        }
    }

    /**
     * The radius is in dp and is converted with dp2px in both branches.
     */
    fun loadRoundImageUrl(
        imageView: ImageView?,
        imageUrl: String?,
        @DrawableRes defaultRes: Int,
        radius: Float = 0f
    ) {
        if (imageView == null) {
            return
        }
        var placeHolderRes = defaultRes
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            placeHolderRes = R.mipmap.ic_placeholder_default_night
        }
        // Unlike the other loaders this uses endsWith, so a URL such as "a.gif?x=1" goes to the
        // bitmap branch. The GIF error drawable is the unswapped defaultRes.
        if (imageUrl != null && imageUrl.endsWith(".gif")) {
            Glide.with(imageView).asGif().load(imageUrl)
                .error(defaultRes)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(imageView.dp2px(radius.toInt()))))
                .placeholder(placeHolderRes)
                .into(imageView)
        } else {
            // Loads the raw URL, not the referer URL.
            Glide.with(imageView)
                .asBitmap()
                .load(imageUrl)
                .placeholder(placeHolderRes)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : BitmapImageViewTarget(imageView) {
                    // The ImageViewTarget base also calls setResource with null before it shows
                    // the placeholder or error drawable. That drawable then replaces the empty
                    // rounded one built here.
                    override fun setResource(resource: Bitmap?) {
                        super.setResource(resource)
                        // The bitmap set by super is at once replaced by a rounded copy, so the
                        // rounding is done here rather than by a Glide transformation.
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(
                                imageView.context.resources,
                                resource
                            )
                        circularBitmapDrawable.cornerRadius =
                            imageView.context!!.dp2px(radius)
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }
    }

    /**
     * width and height are passed to override, so Glide decodes to that pixel size. When
     * isLowQuality is false the decode format goes back to Glide's default.
     */
    fun loadImageUrl(
        imageView: ImageView?, imageUrl: String?, width: Int, height: Int,
        isLowQuality: Boolean = true, @DrawableRes defaultRes: Int = R.mipmap.ic_placeholder_default
    ) {
        var defaultRes = defaultRes
        if (imageView == null) {
            return
        }
        if (ThemeManager.isNightTheme(imageView.context) && defaultRes == R.mipmap.ic_placeholder_default) {
            defaultRes = R.mipmap.ic_placeholder_default_night
        }
        val placeHolderRes = defaultRes
        if (imageUrl == null || imageUrl.length == 0) {
            Glide.with(imageView)
                .load(placeHolderRes)
                .into(imageView)
        } else {
            // The GIF request is also sized with override but keeps its animation and skips the
            // referer URL.
            if (imageUrl.contains(".gif")) {
                //gif图不做转换
                Glide.with(imageView)
                    .asGif()
                    .load(imageUrl)
                    .apply(
                        (RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .placeholder(placeHolderRes)
                            .override(width, height)
                            .error(placeHolderRes)
                    )
                    .into(imageView)
            } else {
                Glide.with(imageView)
                    .load(GlideUtils.getRefererPicUrl(imageUrl))
                    .error(GlideUtils.loadNoWebp(imageView.context, imageUrl, defaultRes))
                    .error(defaultRes)
                    .apply(
                        (RequestOptions()
                            .placeholder(placeHolderRes)
                            .override(width, height)
                            .error(placeHolderRes)
                            .dontAnimate()
                            .format(if (isLowQuality) DecodeFormat.PREFER_RGB_565 else DecodeFormat.DEFAULT))
                    )
                    .into(imageView)
            }
        }
    }

    /**
     * Same chain as the view-based loadImageListener, but Glide.with(fragment) ties the request to
     * the fragment's lifecycle, so it pauses and clears with that fragment.
     */
    fun loadImageListener(
        fragment: Fragment, imageView: ImageView?, imageUrl: String?, defImage: Int,
        listener: RequestListener<Drawable>
    ) {
        var defImage = defImage
        if (imageView == null) {
            return
        }
        if (ThemeManager.isNightTheme(imageView.context) && defImage == R.mipmap.ic_placeholder_default) {
            defImage = R.mipmap.ic_placeholder_default_night
        }
        // imageView is still used for its context, to choose the night placeholder and to build
        // the loadNoWebp fallback.
        Glide.with(fragment)
            .load(GlideUtils.getRefererPicUrl(imageUrl))
            .error(GlideUtils.loadNoWebp(imageView.context, imageUrl, defImage))
            .apply(
                (RequestOptions().placeholder(defImage))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .error(defImage)
                    .dontAnimate()
            )
            .listener(listener)
            .into(imageView)
    }
}
