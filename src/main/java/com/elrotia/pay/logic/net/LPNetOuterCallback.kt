/*
 * Typed result a task hands back: parsed data, a server or parse message, or a network failure.
 */
package com.elrotia.pay.logic.net

interface LPNetOuterCallback<in T> {
    fun success(data: T)
    fun failedByData(msg: String)
    fun failedByNet()
}
