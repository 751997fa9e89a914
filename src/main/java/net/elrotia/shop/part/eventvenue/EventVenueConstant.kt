/*
 * Maps navigation type strings to integer codes through two tables. The CMS table maps "sku" to 10
 * and "product" to 5. The other table maps "product" to 10 and has no "sku" entry, so "sku" gives
 * 1 there. In both tables, "url" and any unknown string give 1.
 */
package net.elrotia.shop.part.eventvenue

object EventVenueConstant {
    const val NAVIGATE_PRODUCT_TYPE = "product"
    const val NAVIGATE_SKU_TYPE = "sku"
    const val NAVIGATE_CATEGORY_TYPE = "category"
    const val NAVIGATE_STORE_TYPE = "store"
    const val NAVIGATE_BRAND_TYPE = "brand"
    const val NAVIGATE_KEYWORD_TYPE = "key"
    const val NAVIGATE_URL_TYPE = "url"
    const val NAVIGATE_SPECIAL_TYPE = "special"

    /*
     * 通用业务页面中CMS的NavigateType 类型转换
     * */

    fun translateCmsNavigateType(type: String): Int {
        // Example: "category" gives 3 and "url" gives 1.
        return when (type) {
            NAVIGATE_PRODUCT_TYPE -> 5
            NAVIGATE_SKU_TYPE -> 10
            NAVIGATE_CATEGORY_TYPE -> 3
            NAVIGATE_STORE_TYPE -> 6
            NAVIGATE_BRAND_TYPE -> 7
            NAVIGATE_KEYWORD_TYPE -> 2
            NAVIGATE_SPECIAL_TYPE -> 99
            else -> 1
        }
    }

    /**
     * The same input can give a different code here than in translateCmsNavigateType, so callers
     * must use the table meant for their data source.
     */
    fun translateNavigateType(type: String): Int {
        return when (type) {
            NAVIGATE_PRODUCT_TYPE -> 10
            NAVIGATE_CATEGORY_TYPE -> 3
            NAVIGATE_STORE_TYPE -> 6
            NAVIGATE_BRAND_TYPE -> 7
            NAVIGATE_KEYWORD_TYPE -> 2
            NAVIGATE_SPECIAL_TYPE -> 99
            else -> 1
        }
    }


}
