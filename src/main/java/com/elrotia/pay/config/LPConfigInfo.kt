/*
 * Holds the test and release server base addresses and an SDK version number.
 */
package com.elrotia.pay.config

object LPConfigInfo {
    const val apiTest = "https://cashier-test.example/"
    const val apiRelease = "https://pay.example/cashier/"

    const val sdkVersionCode = 1

}
