package com.elrotia.base.mvvm.network

/**
 * How a request shows that it is running: not at all, as a loading dialog, as the page's loading
 * status (LoadPage), or as a partial loading layer inside the page.
 */
enum class RequestLoadingType {
    NO_LOADING,
    DIALOG_LOADING,
    STATUS_LOADING,
    PART_LOADING
}
