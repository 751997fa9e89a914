/*
 * Lists the user's coin rewards on a base list screen titled "Rewards", paging by the id of the
 * last loaded row instead of by page number. The base class calls getAdapter and getDataList.
 * getDataList builds the request lambda and passes it to the view model together with the cursor.
 * Item clicks have no effect.
 */
package net.elrotia.shop.part.coins.ui

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppActivity
import com.elrotia.data.databinding.LayoutBaseListBinding
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.coins.adapter.CoinsRewardsListAdapter
import net.elrotia.shop.part.coins.bean.CoinsRewardsListBean
import net.elrotia.shop.part.coins.viewmodel.CoinsRewardsListViewModel

class CoinsRewardsListActivity : BaseListAppActivity<CoinsRewardsListViewModel, CoinsRewardsListBean>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.toolbar.title = "Rewards"
    }

    override fun getAdapter(): BaseQuickAdapter<CoinsRewardsListBean, BaseViewHolder> {
        return CoinsRewardsListAdapter(mutableListOf())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // Page 1 sends -1, and later pages send the last loaded row's id, so if the last row has
        // id 57 the next request asks for rows after 57. data.last() throws NoSuchElementException
        // if the list is empty on a later page.
        val lastId = if (currentPage == 1) -1L else listAdapter.data.last().id.toLong()
        mViewModel.getDataList({
            // Both parameters are sent as strings, 20 rows are requested on every page, and the !!
            // throws if the service returns null.
            appApiService.getCoinsRewardsList(mutableMapOf("lastId" to "${lastId}", "limit" to "20"))!!
        }, lastId)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<CoinsRewardsListBean, BaseViewHolder>,
        child: View,
        position: Int,
        item: CoinsRewardsListBean
    ) {
    }
}
