/*
 * A single, stateless zero-argument function that does nothing when invoked.
 */
package net.elrotia.shop.part.goodsdetails

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
