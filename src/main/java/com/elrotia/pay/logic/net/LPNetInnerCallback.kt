/*
 * Raw result of LPNetUtils.post: the body text of any HTTP response, or failed() on an I/O error
 * that was not cancelled.
 */
package com.elrotia.pay.logic.net

interface LPNetInnerCallback {
    fun success(data: String)
    fun failed()
}
