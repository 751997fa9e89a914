/*
 * Pairs a response code with a single integer data value.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgCount(val code: Int, val data: Int) : Serializable
