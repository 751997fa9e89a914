/*
 * Shows brands in two grids: all brands in a paged four-column list, and hot brands in a grid of
 * three or four columns. initView builds the all-brands adapter and then asks the view model for
 * both lists. createObserver renders each LiveData result as it arrives. allBrandAdapter is
 * lateinit and is read by the all-brands observer, so it must be assigned in initView before that
 * data comes in. Tapping a brand whose linkType is 1 opens its goods list, tagged with which grid
 * it came from.
 */
package net.elrotia.shop.part.main.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityBrandsKtBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.main.viewmodel.BrandsViewModel

/**
 * Brands
 */
class BrandsActivity : BaseAppActivity<BrandsViewModel, ActivityBrandsKtBinding>() {

    /**
     * Created once in initView and kept across pages; the all-brands observer either replaces or
     * appends to its list.
     */
    lateinit var allBrandAdapter: BrandsGridAdapter

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val allBrandGridLayoutManager = GridLayoutManager(this, 4)
        mDataBinding.rvAllBrands.layoutManager = allBrandGridLayoutManager
        allBrandAdapter = BrandsGridAdapter(mutableListOf())
        mDataBinding.rvAllBrands.adapter = allBrandAdapter
        // Clicks do nothing unless linkType is 1; linkValue is passed as is, and a null name
        // becomes an empty string.
        allBrandAdapter.setOnItemClickListener { _, _, position ->
            val brand = allBrandAdapter.data[position]
            val bean = TrafficSourceTrackBean("homePage", "brand", "allBrand")
            if (brand.linkType == 1) {
                GoodsListActivity.startBrandGoodsListActivity(this, brand.linkValue, brand.name
                    ?: "", bean)
            }
        }
        // Both requests start on each initView; their results come back only through the LiveData
        // observed in createObserver.
        mViewModel.getAllBrands()

        mViewModel.getHotBrands()


    }

    override fun createObserver() {
        mViewModel.allBrandsData.observe(this) { state ->
            mDataBinding.refreshLayout.setEnableLoadMore(state.hasMore)
            mDataBinding.refreshLayout.finishLoadMore() //加载更多结束
            if (state.isSuccess) {
                val data = state.listData
                // A null or empty page leaves the shown items as they are, even when it is a
                // refresh.
                if (data.isNullOrEmpty()) {
                    return@observe
                }
                //刷新
                if (state.isRefresh) {
                    // A refresh replaces the whole list, while any other page is added to the end.
                    allBrandAdapter.setList(data)
                } else {
                    allBrandAdapter.addData(data)
                }
            }
        }

        mViewModel.hotBrandsData.observe(this) { item ->
            val count = if (item.brands != null && item.brands!!.size > 6) 4 else 3
            val hotBrandGridLayoutManager = GridLayoutManager(this, count)
            mDataBinding.rvHotBrands.layoutManager = hotBrandGridLayoutManager
            // A new layout manager and adapter replace the old ones on every emission; null brands
            // give an empty grid.
            val adapter = BrandsGridAdapter(item.brands ?: mutableListOf())
            mDataBinding.rvHotBrands.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val brand = adapter.data[position]
                // Same click flow as the all-brands grid, but tagged "hotBrand" instead of
                // "allBrand".
                val bean = TrafficSourceTrackBean("homePage", "brand", "hotBrand")
                if (brand.linkType == 1) {
                    GoodsListActivity.startBrandGoodsListActivity(this, brand.linkValue, brand.name
                        ?: "", bean)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_brands_kt
    }
}
