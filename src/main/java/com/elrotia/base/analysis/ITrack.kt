/*
 * Declares tracker setup: context, url, optional region code, debug flag.
 */
package com.elrotia.base.analysis

import android.content.Context

interface ITrack {
    fun init(context: Context, url: String, regionCode: String?, debuggable: Boolean)
}
