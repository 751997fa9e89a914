/*
 * Defines the callbacks a cart list uses to report selection changes, quantity changes, deletions
 * and promotion or gift detail requests.
 */
package net.elrotia.shop.part.main

import net.elrotia.shop.part.main.bean.CartStoreItemBean

interface CartChangedCallback {

    fun checkChanged(goods : List<CartStoreItemBean>)

    fun countChanged(goods : CartStoreItemBean)

    fun delete(goods : CartStoreItemBean)

    fun promotionDetails(goods : CartStoreItemBean)//查看促销详情

    fun giftDetails(goods : CartStoreItemBean)//查看赠品详情
}
