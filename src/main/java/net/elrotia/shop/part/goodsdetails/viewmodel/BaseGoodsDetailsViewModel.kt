/*
 * Gives goods-details view models a shared base extending BaseViewModel.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel

open class BaseGoodsDetailsViewModel : BaseViewModel() {
}
