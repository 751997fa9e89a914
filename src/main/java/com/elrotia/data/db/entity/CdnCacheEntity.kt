/*
 * Stores one cached payload per cdn_cache row, with its url, tag, country, user type, timestamp
 * and expired flag describing it.
 */
package com.elrotia.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "cdn_cache")
class CdnCacheEntity: Serializable {

    companion object {

        /**
         * A constant tag value held in the companion object, not a column of the table.
         */
        @Ignore
        val CACHE_HOME_PAGE = "cache_home_page"

    }

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "user_type")
    var userType: String? = null

    @ColumnInfo(name = "timestamp")
    var timestamp: Long = 0

    @ColumnInfo(name = "url")
    var url: String? = null

    @ColumnInfo(name = "tag")
    var tag: String? = null

    @ColumnInfo(name = "data")
    var data: String? = null

    // Readable as nullable, but only a non-null value can be set through setCountry
    @ColumnInfo(name = "country")
    var country: String? = null
        private set

    /**
     * The schema and the Kotlin field both default to 0.
     */
    @ColumnInfo(name = "expired",   defaultValue = "0")
    var expired: Int = 0

    /**
     * Room ignores this constructor, builds rows through the six-argument one, and sets id and
     * userType afterwards.
     */
    @Ignore
    constructor()

    constructor(
        timestamp: Long,
        url: String,
        tag: String,
        country: String,
        data: String?,
        expired: Int
    ) {
        this.timestamp = timestamp
        this.url = url
        this.tag = tag
        this.data = data
        this.country = country
        this.expired = expired
    }

    fun setCountry(country: String) {
        this.country = country
    }

}
