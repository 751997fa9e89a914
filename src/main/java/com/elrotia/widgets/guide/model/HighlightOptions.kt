package com.elrotia.widgets.guide.model

import android.view.View

/** What else belongs to a highlight: a click handler on it and a guide layout placed beside it. */
class HighlightOptions private constructor(
    val onClickListener: View.OnClickListener?,
    val relativeGuide: RelativeGuide?
) {
    class Builder {
        private var onClickListener: View.OnClickListener? = null
        private var relativeGuide: RelativeGuide? = null

        fun setOnClickListener(listener: View.OnClickListener?): Builder {
            onClickListener = listener
            return this
        }

        fun setRelativeGuide(guide: RelativeGuide?): Builder {
            relativeGuide = guide
            return this
        }

        fun build(): HighlightOptions = HighlightOptions(onClickListener, relativeGuide)
    }
}
