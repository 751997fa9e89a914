package com.elrotia.widgets.guide.model

import android.view.View
import android.view.animation.Animation
import androidx.annotation.LayoutRes
import com.elrotia.widgets.guide.listener.OnLayoutInflatedListener

/** One step of a guide: the highlighted views, an optional full-screen layout, and its animations. */
class GuidePage private constructor() {

    val highLights = ArrayList<HighLight>()
    var everywhereCancelable = true
        private set
    @LayoutRes
    var layoutRes = 0
        private set
    var onLayoutInflatedListener: OnLayoutInflatedListener? = null
        private set
    var enterAnimation: Animation? = null
        private set
    var exitAnimation: Animation? = null
        private set

    fun setEverywhereCancelable(cancelable: Boolean): GuidePage = apply { everywhereCancelable = cancelable }

    fun setLayoutRes(@LayoutRes res: Int): GuidePage = apply { layoutRes = res }

    fun setOnLayoutInflatedListener(listener: OnLayoutInflatedListener?): GuidePage = apply { onLayoutInflatedListener = listener }

    fun setEnterAnimation(animation: Animation?): GuidePage = apply { enterAnimation = animation }

    fun setExitAnimation(animation: Animation?): GuidePage = apply { exitAnimation = animation }

    fun addHighLightWithOptions(view: View, shape: HighLight.Shape, round: Int, padding: Int, options: HighlightOptions?): GuidePage =
        apply { highLights.add(HighLight(view, shape, round, padding, options)) }

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
