/*
 * Creates the default MMKV instance on first use, then returns that same instance every time.
 */
package com.elrotia.data.manager

import com.tencent.mmkv.MMKV

private val mmkvLazy: Lazy<MMKV> = lazy {
    MMKV.defaultMMKV()
}

fun getMmkv(): MMKV = mmkvLazy.value
