/*
 * Immutable holder of three values, each of its own type, covariant in all three.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class Quad<out A, out B, out C>(
        val first: A,
        val second: B,
        val third: C
) : Serializable
