/*
 * Persists events as JSON through the database provider and returns a count for the sender.
 */
package com.elrotia.analytics.event.imp

import android.content.Context
import com.elrotia.analytics.data.KADbProvider
import com.elrotia.analytics.event.Event
import com.elrotia.analytics.event.EventProcessor

class StoreDataImpl(context: Context) : EventProcessor.IStoreData {

    private val dbProvider = KADbProvider.getInstance(context)


    override fun storeData(event: Event?): Int {
        // A null event or a failed insert returns 0, which never forces an upload.
        if (event == null) {
            return 0
        }

        val insert = dbProvider.insert(event.toJSONObject())
        if (insert > 0L) {
            return dbProvider.queryDataCount(2)
        }
        return 0
    }


}
