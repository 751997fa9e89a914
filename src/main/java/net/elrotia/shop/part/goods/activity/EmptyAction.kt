/*
 * Shared no-op lambda for callers that need a callback but no action.
 */
package net.elrotia.shop.part.goods.activity

internal val EmptyAction: () -> Unit = {}
