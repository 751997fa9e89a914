/*
 * When a guide page layout is inflated, puts the region guide image into its iv_guide view. If the
 * view is null or has no such child, nothing happens.
 */
package com.elrotia.k_address.activitys

import android.view.View
import com.elrotia.data.manager.TourGuideManager
import com.elrotia.k_address.R
import com.elrotia.widgets.guide.core.Controller
import com.elrotia.widgets.imageview.ResizableHeightImageView

class AddressAddEditRegionGuideListener : TourGuideManager.PageLayoutChangeListener {
    override fun onLayoutInflated(view: View?, controller: Controller?, highLight: View) {
        val imageView = view?.findViewById<ResizableHeightImageView>(R.id.iv_guide)
        imageView?.setImageResource(R.mipmap.ic_guide_address_region)
    }
}
