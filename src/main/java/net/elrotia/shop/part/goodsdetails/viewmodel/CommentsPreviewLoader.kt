package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

/** Loads the first three top comments of a listing. */
internal class CommentsPreviewLoader(private val listingId: String) {
    /**
     * Always the first page: offset 0, at most 3 comments, ordered by top.
     */
    suspend operator fun invoke() =
        appApiService.getComments(mapOf("limit" to "3", "offset" to "0", "order_by" to "top", "listing_id" to listingId))
}
