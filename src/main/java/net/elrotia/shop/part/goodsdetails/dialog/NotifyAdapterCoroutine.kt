/*
 * A suspend block that, each time it runs, makes the fragment's spec list adapter rebind all of
 * its rows with notifyDataSetChanged.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import kotlinx.coroutines.CoroutineScope

class NotifyAdapterCoroutine(private val fragment:DetailsSpecListSelectDialogFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.detailsSpecListSelectRvAdapter.notifyDataSetChanged()
    }
}
