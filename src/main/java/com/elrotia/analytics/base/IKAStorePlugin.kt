/*
 * Defines a typed key-value store with setters, removal, an existence check and getters. Each
 * numeric and boolean getter takes a nullable default, while getString takes none.
 */
package com.elrotia.analytics.base

interface IKAStorePlugin {

    fun setString(key: String, value: String?)

    fun setInteger(key: String, value: Int)

    fun setLong(key: String, value: Long)

    fun setFloat(key: String, value: Float)

    fun setBool(key: String, value: Boolean)

    fun remove(key: String)

    fun isExists(key: String): Boolean

    fun getString(key: String): String?

    fun getInteger(key: String, defaultValue: Int?): Int?

    fun getLong(key: String, defaultValue: Long?): Long?

    fun getFloat(key: String, defaultValue: Float?): Float?

    fun getBool(key: String, defaultValue: Boolean?): Boolean?
}
