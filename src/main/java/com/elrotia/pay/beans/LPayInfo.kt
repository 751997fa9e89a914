/*
 * Serializable payment amount with a currency; the currency can change, but payAmount is fixed at
 * construction.
 */
package com.elrotia.pay.beans

import java.io.Serializable

data class LPayInfo(var currency: String, val payAmount: Double) : Serializable
