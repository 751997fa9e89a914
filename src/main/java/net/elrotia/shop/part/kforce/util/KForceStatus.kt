/*
 * Holds the integer status codes of a K-Force commission order and maps each code to its display
 * string resource.
 */
package net.elrotia.shop.part.kforce.util

import net.elrotia.shop.R

object KForceStatus {
    const val PENDING_ACTIVATION = 1
    const val ACTIVATED = 2
    const val UNDER_REVIEW = 3
    const val PENDING_DEPOSIT = 4
    const val DEPOSITED_TO_WALLET = 5
    const val ON_HOLD = 6
    const val CANCELLED = 7

    /**
     * Returns 0 for any code other than 1 to 7, and 0 is not a valid resource id, so callers must
     * check for it before resolving the string.
     */
    fun labelRes(status: Int): Int = when (status) {
        PENDING_ACTIVATION -> R.string.kforce_status_pending_activation
        ACTIVATED -> R.string.kforce_status_activated
        UNDER_REVIEW -> R.string.kforce_status_under_review
        PENDING_DEPOSIT -> R.string.kforce_status_pending_deposit
        DEPOSITED_TO_WALLET -> R.string.kforce_status_deposited_to_wallet
        ON_HOLD -> R.string.kforce_status_on_hold
        CANCELLED -> R.string.kforce_status_cancelled
        else -> 0
    }
}
