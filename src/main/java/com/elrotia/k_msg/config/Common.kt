/*
 * Holds a shared tag string for socket-related code.
 */
package com.elrotia.k_msg.config

object Common {
    const val socketTags = "socketIO"

}
