/*
 * Saves and reads strings in MMKV's default store, opened lazily on first use; an absent key reads
 * as empty.
 */
package com.elrotia.pay.utils

import com.tencent.mmkv.MMKV

object KeyValueCacheUtils {
    fun cacheInfo(key:String,value:String){
        getMmkv().encode(key,value)
    }

    fun findCache(key:String):String{
        return getMmkv().getString(key, "")?:""
    }

    private val mmkvLazy = lazy<MMKV> {
        MMKV.defaultMMKV()
    }
    fun getMmkv(): MMKV = mmkvLazy.value
}
