/*
 * Lists the categories of the store shown by the host StoreActivity and opens a goods list
 * filtered to a tapped category. initView builds the RecyclerView with an empty adapter and asks
 * the view model for the categories of the activity's storeId. The observer set up in
 * createObserver then either fills the adapter or switches the load page to its no-data state. The
 * load page's data callback and its click both repeat the same request, so a retry also goes
 * through that observer.
 */
package net.elrotia.shop.part.store.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.loading.LoadPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.bean.StoreCategoryListBean
import net.elrotia.shop.databinding.FragmentStoreCategoryBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.store.activity.StoreActivity
import net.elrotia.shop.part.store.viewmodel.StoreCategoryViewModel

class StoreCategoryFragment : BaseAppFragment<StoreCategoryViewModel, FragmentStoreCategoryBinding>() {
    /**
     * Assigned in initView by casting mActivity, so the fragment must be hosted by a
     * StoreActivity. Its storeId and trafficSourceTrackBean feed every request and click here.
     */
    lateinit var storeActivity: StoreActivity
    lateinit var categoryAdapter: StoreCategoryRvAdapter

    override fun createObserver() {
        // This reads categoryAdapter, so data must not arrive before initView has assigned it. An
        // empty list keeps the adapter's current rows and only shows the no-data state.
        mViewModel.storeCategoryListData.observe(this, Observer { data ->
            if (data.isEmpty()) {
                loadPage?.setNoDataState()
            } else {
                categoryAdapter.setList(data)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        this.storeActivity = mActivity as StoreActivity
        mDataBinding.rvStoreCategory.layoutManager = LinearLayoutManager(context)
        this.categoryAdapter = StoreCategoryRvAdapter(ArrayList())
        mDataBinding.rvStoreCategory.adapter = categoryAdapter
        this.mViewModel.getStoreCategoryList(this.storeActivity.storeId)
        this.categoryAdapter.setOnItemClickListener { _, _, i ->
            val storeCategory = categoryAdapter.data[i]
            // The traffic source carried by the activity is used first; only when it is null is a
            // new one built from the tapped category's name.
            var trafficSourceTrackBean: TrafficSourceTrackBean? = storeActivity.trafficSourceTrackBean
            if (trafficSourceTrackBean == null) {
                trafficSourceTrackBean = TrafficSourceTrackBean("store", "category", storeCategory.name)
            }
            GoodsListActivity.startGoodsListActivity(
                mActivity,
                categoryIds = mutableListOf(storeCategory.id.toString()) as ArrayList<String>,
                storeId = storeActivity.storeId,
                trafficSourceTrackBean = trafficSourceTrackBean
            )
        }
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getStoreCategoryList(storeActivity.storeId)
            }
        })
        loadPage?.setOnClickListener { view ->
            mViewModel.getStoreCategoryList(storeActivity.storeId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    inner class StoreCategoryRvAdapter(data: MutableList<StoreCategoryListBean>) :
        BaseQuickAdapter<StoreCategoryListBean, BaseViewHolder>(R.layout.item_store_details_category, data) {
        override fun convert(holder: BaseViewHolder, item: StoreCategoryListBean) {
            // The count label is the store_category_products_total string with item.products
            // substituted into it.
            holder.setText(
                R.id.tv_store_category_count,
                String.format(
                    context.resources.getString(R.string.store_category_products_total),
                    item.products
                )
            )
            holder.setText(R.id.tv_category_name, item.name)
        }
    }
}
