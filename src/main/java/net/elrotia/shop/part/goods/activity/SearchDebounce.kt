package net.elrotia.shop.part.goods.activity

import android.text.Editable
import kotlinx.coroutines.delay

internal class SearchDebounce(private val text: Editable?, private val activity: GoodsListActivity) {
    suspend fun debounce() {
        // Waits one second; if the coroutine is cancelled during the delay, nothing is reloaded.
        delay(1000L)
        // Reload without a keyword once the search box has stayed blank
        if (text.toString().trim().length == 0) {
            activity.mViewModel.keywords = ""
            activity.loadPage(0, true)
        }
    }
}
