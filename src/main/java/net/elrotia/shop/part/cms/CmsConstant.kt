/*
 * Groups the fixed strings that CMS code compares against: product source types, widget style
 * names, recommendation scene keys, left and right positions, navigation types and container style
 * keys.
 */
package net.elrotia.shop.part.cms

object CmsConstant {
    const val PRODUCTS_SOURCE_TYPE_CUSTOM = "custom"
    const val PRODUCTS_SOURCE_TYPE_FLASH_SALE = "flashsale_product_list"
    const val PRODUCTS_SOURCE_TYPE_WHAT_NEW = "whatsnew_product_list"
    const val PRODUCT_WIDGET_STYLE_TYPE_DEFAULT = "Default"
    const val PRODUCT_WIDGET_STYLE_TYPE_FLASH_SALE = "FlashSale"
    const val PRODUCT_WIDGET_STYLE_TYPE_NORMAL = "Normal"
    const val PRODUCT_WIDGET_STYLE_TYPE_NEW_ARRIVALS = "NewArrivals"

    const val HOME_RECOMMEND = "homeRecommend"
    const val CART_RECOMMEND = "cartRecommend"
    const val PAYMENT_RESULT_RECOMMEND = "paymentResultRecommend"

    const val POSITION_TYPE_LEFT = "fixed-left"
    const val POSITION_TYPE_RIGHT = "fixed-right"

    /**
     * A URL navigation opens a link, while INNER stays inside the app's own pages.
     */
    const val NAVIGATION_TYPE_URL = "URL"
    const val NAVIGATION_TYPE_INNER = "INNER"

    /**
     * Of the two container styles, only this one applies padding.
     */
    const val CONTAINER_STYLE_PADDING = "container_styles_01_Mobile" //padding
    const val CONTAINER_STYLE_NORMAL = "container_styles_02_Mobile"
}
