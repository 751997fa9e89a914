/*
 * Describes one share target, ordered by weight.
 */
package com.elrotia.widgets.share

import android.graphics.drawable.Drawable

class GShareAppInfo : Comparable<GShareAppInfo> {
    var appName: String? = null
    var appIcon: Drawable? = null
    var appPkgName: String? = null
    var appLauncherClassName: String? = null
    var isCustomized = false
    var expandChannel: GShareExpandChannel? = null
    /**
     * Subtracts this weight from o's, so sorting puts higher weights first: weight 5 against
     * weight 2 gives -3.
     */
    override fun compareTo(o: GShareAppInfo): Int {
        return o.weight - weight
    }

    var weight = 0
}
