package com.elrotia.base.mvvm.state

/**
 * One page of a refreshable list as the screen renders it: whether the request succeeded (else
 * errMessage), whether it was a refresh (first page) or a further page, whether the page was
 * empty, whether more pages follow, whether the first page was empty, and the page's items.
 */
data class ListRefreshUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    var listData: List<T>? = null
)
