package com.elrotia.widgets.imagebox.listener

import com.elrotia.widgets.imagebox.MediaViewBean

/**
 * The click callbacks a KiliMediaBox hands out: the add cell, a media cell, its delete button and
 * its cover.
 */
interface MediaItemClickListener {

    interface AddClickListener {
        fun onAddClick()
    }

    interface DeleteClickListener {
        fun onDeleteClick(position: Int, mediaViewBean: MediaViewBean?)
    }

    interface PreviewClickListener {
        fun onPreviewClick(position: Int, mediaViewBean: MediaViewBean?)
    }

    interface CoverClickListener
}
