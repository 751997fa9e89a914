/*
 * A horizontal strip of voucher images whose cells are sized from the screen width and from the
 * first voucher's picture. setVoucherList loads that first image as a bitmap and, once it is
 * ready, takes its height-to-width ratio and installs an adapter built with it. Until that
 * callback fires, the list has no adapter. Item taps pass through a login check before they reach
 * the caller's listener.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.eventvenue.bean.VoucherItem

class EventVenueVoucherListLayout : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, so each instance gets full-width, wrap-height params, a
     * horizontal layout manager and the dark background.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(resources.getColor(R.color.color_black_424242))
    }

    /**
     * voucherList must not be empty, because get(0) throws on an empty list. The adapter and the
     * visible state are set only in onResourceReady, so if the image never loads the strip keeps
     * its old adapter and visibility.
     */
    fun setVoucherList(activity: FragmentActivity, voucherList: MutableList<VoucherItem>, trafficSourceTrackBean: TrafficSourceTrackBean, itemClickListener: OnItemClickListener) {
        ImageBindingAdapter.loadAsBitmap(context, voucherList.get(0).image, object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // -1 marks an unknown ratio, and the adapter then leaves item heights alone. For
                // example, a 600x200 bitmap gives 200/600 = 0.333.
                var ratio = -1f
                try {
                    visibility = View.VISIBLE
                    if (resource.height > 0 && resource.width > 0) {
                        ratio = resource.height.toFloat() / resource.width
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Running this in finally means the adapter and its click hook are installed
                    // even if reading the bitmap threw, falling back to ratio -1.
                    EventVenueVoucherListAdapter(voucherList, ratio).let {
                        adapter = it
                        it.setOnItemClickListener { adapter, view, position ->
                            handleVoucherClick(itemClickListener, adapter, view, position)
                        }
                    }
                }
            }
        })
    }

    /**
     * The caller's listener runs only when no login is needed. Otherwise only a toast is shown and
     * the tap is dropped.
     */
    private fun handleVoucherClick(itemClickListener: OnItemClickListener, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!UserManager.needToLogin()) {
            itemClickListener.onItemClick(adapter, view, position)
        } else {
            ToastUtil.toast("Please log in first before claiming the voucher.")
        }
    }

    inner class EventVenueVoucherListAdapter(data: MutableList<VoucherItem>, val ratio: Float) :
        BaseQuickAdapter<VoucherItem, BaseViewHolder>(R.layout.item_event_venue_voucher, data) {
        override fun convert(holder: BaseViewHolder, item: VoucherItem) {
            // Each cell is the screen width divided by the item count when there are three items
            // or fewer, else by 3.2. On a 1080 px screen, 2 items give 540 px and 5 items give 337
            // px. With ratio 0.5, the 337 px cell gets a height of 168.
            var columns = 3.2f
            if (data.size <= 3) {
                columns = data.size.toFloat()
            }
            holder.itemView.layoutParams.width = (getScreenWidth(context).toDouble() / columns).toInt()
            if (ratio > 0) {
                holder.itemView.layoutParams.height = (holder.itemView.layoutParams.width * ratio).toInt()
            }
            // The item layout's root must be an ImageView, or this cast throws.
            ImageBindingAdapter.loadImageUrl(holder.itemView as ImageView, item.image, R.mipmap.ic_placeholder_default)
        }
    }
}
