/*
 * Holds the response code that counts as success, 200.
 */
package com.elrotia.k_msg.config

object Code {
    const val success = 200
}
