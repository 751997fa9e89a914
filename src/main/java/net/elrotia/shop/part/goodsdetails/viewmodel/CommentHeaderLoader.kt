/*
 * Fetches the comment list header data for one listing id when invoked.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

internal class CommentHeaderLoader(private val listingId: String) {
    suspend operator fun invoke() = appApiService.commentListHeaderData(listingId)
}
