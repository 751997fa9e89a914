/*
 * Names the database file, schema version, table and columns shared by the helper and provider.
 */
package com.elrotia.analytics.data

object KADbConstant {
    const val DATABASE_NAME = "ka_database.db"
    const val DATABASE_VERSION = 1
    const val TABLE_NAME = "ka_events"
    const val KEY_ID = "_id"
    const val KEY_DATA = "_data"
    const val KEY_TIME = "_time"
    const val KEY_EVENT = "_event"
    const val KEY_IS_INSTANT_EVENT = "_is_instant_event"
}
