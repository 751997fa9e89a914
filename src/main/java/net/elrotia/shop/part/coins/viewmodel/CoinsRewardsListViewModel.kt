/*
 * Lists coin rewards through BaseListViewModel, adding nothing beyond that base class.
 */
package net.elrotia.shop.part.coins.viewmodel

import com.elrotia.data.base.BaseListViewModel
import net.elrotia.shop.part.coins.bean.CoinsRewardsListBean

class CoinsRewardsListViewModel : BaseListViewModel<CoinsRewardsListBean>() {

}
