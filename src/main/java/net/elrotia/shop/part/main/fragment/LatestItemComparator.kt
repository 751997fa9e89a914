/*
 * Sorts cart items by creation time, parsed in the user's time zone.
 */
package net.elrotia.shop.part.main.fragment

import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager

import java.util.Comparator

import kotlin.comparisons.compareValues

import net.elrotia.shop.part.main.bean.CartStoreItemBean

// Orders items newest first by their creation time.
class LatestItemComparator : Comparator<CartStoreItemBean> {
    override fun compare(first: CartStoreItemBean, second: CartStoreItemBean): Int {
        // Second is compared before first, so later times sort earlier: first at 200 and second at
        // 100 gives compareValues(100, 200) < 0.
        return compareValues(
            TimeUtil.getTimeLong(second.timeCreated, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", UserManager.getTimeZone()),
            TimeUtil.getTimeLong(first.timeCreated, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", UserManager.getTimeZone())
        )
    }
}
