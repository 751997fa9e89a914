/*
 * Shows a two-level category browser: a list of top-level categories beside a ViewPager that holds
 * one sub-category fragment per entry, kept in step so a tap in the list moves the pager and a
 * swipe moves the check mark. Category JSON comes from the CDN cache view model under the
 * "front_categories" tag. Each cached or updated result is parsed with Gson and its subs are
 * passed to the view model's categorySort. Every list emitted by categoryListData rebuilds both
 * the pager and the list. Selecting a page writes that entry's bound category ids to the local
 * record database on the IO dispatcher.
 */
package net.elrotia.shop.part.main.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.loading.LoadPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrotia.shop.base.BaseFragmentAdapter
import net.elrotia.shop.databinding.FragmentCategoryBinding
import net.elrotia.shop.part.category.CategoryAllSubFragment
import net.elrotia.shop.part.category.adapter.FirstCategoryRvAdapter
import net.elrotia.shop.part.category.bean.CacheCategoryNetBean
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.main.viewmodel.CategoryViewModel

class CategoryFragment : BaseAppFragment<CategoryViewModel, FragmentCategoryBinding>() {

    /**
     * Scoped to this fragment; initView hooks its loading state to the page through
     * addLoadingObserve.
     */
    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()

    private lateinit var firstCategoryAdapter: FirstCategoryRvAdapter
    /**
     * Index of the checked row in firstCategoryAdapter. The click handler unchecks the row at this
     * index, so it must stay within the data; showSubCategories resets it to 0.
     */
    private var currentPosition = 0
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null
    /**
     * Defaults to true when the argument is missing. When false, the back button is shown,
     * finishes the activity, and data is requested at once.
     */
    private var isMain: Boolean = true

    //用于标识是否已初始化视图
    private var initialized = false
    /**
     * Stays true until the first visible-hint request, so only that request uses STATUS_LOADING
     * and later ones use NO_LOADING.
     */
    private var firstLoad = true

    override fun initView(savedInstanceState: Bundle?) {
        isMain = arguments?.getBoolean("isMain") ?: true
        super.initView(savedInstanceState)
        addLoadingObserve(cdnCacheViewModel)
        trafficSourceTrackBean =
            arguments?.getSerializable("trafficSourceTrackBean") as? TrafficSourceTrackBean
        if (!isMain) {
            mDataBinding.searchLayout.ivBack.setOnClickListener { mActivity.finish() }
            // Outside the main screen the data is requested here. Inside it, the request waits for
            // setUserVisibleHint.
            cdnCacheViewModel.getCdnHomeDataByTag(
                "front_categories", RequestLoadingType.STATUS_LOADING
            )
        }
        mDataBinding.searchLayout.setBackVisible(if (isMain) View.GONE else View.VISIBLE)
        // The load page's retry sends the same request and shows the loading status.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                cdnCacheViewModel.getCdnHomeDataByTag(
                    "front_categories", RequestLoadingType.STATUS_LOADING
                )
            }
        })
        val linearLayoutManager = LinearLayoutManager(mActivity)
        firstCategoryAdapter = FirstCategoryRvAdapter(arrayListOf())
        mDataBinding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = firstCategoryAdapter
        }
        // Unchecks the old row, checks the new one and refreshes both before moving the pager. For
        // example, with currentPosition 0, tapping row 2 clears row 0, checks row 2 and shows page
        // 2. The page change also runs onPageSelected, which records that entry's bound ids.
        firstCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            firstCategoryAdapter.data[currentPosition].apply {
                isCheck = false
            }
            firstCategoryAdapter.data[position].apply {
                isCheck = true
            }
            firstCategoryAdapter.notifyItemChanged(currentPosition)
            firstCategoryAdapter.notifyItemChanged(position)
            currentPosition = position
            mDataBinding.fragmentViewPage.currentItem = position
        }
        mDataBinding.fragmentViewPage.apply {
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Ignores pages beyond the list size, so data[position] below stays in range.
                    if (position < firstCategoryAdapter.data.size) {
                        // Finds the old selection by its isCheck flag rather than by
                        // currentPosition.
                        val oldItem = firstCategoryAdapter.data.find { it.isCheck }
                        oldItem?.isCheck = false
                        firstCategoryAdapter.apply {
                            notifyItemChanged(data.indexOf(oldItem))
                        }
                        firstCategoryAdapter.apply {
                            data[position].isCheck = true
                            notifyItemChanged(position)
                        }
                        currentPosition = position
                        // The ids are read on the main thread before the coroutine starts. If the
                        // list is null, nothing is recorded.
                        val bindCategoryIds = firstCategoryAdapter.data[position].bindCategoryIds
                        lifecycleScope.launch(Dispatchers.IO) {
                            //滑动时记录所选分类绑定的分类
                            val repository =
                                CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
                            bindCategoryIds?.forEach {
                                repository.insertRecord(it)
                            }
                        }
                    }
                }
            })
        }
        //标识初始化视图成功
        initialized = true
    }

    override fun createObserver() {
        // Local and Update states are handled the same way. Only the "front_categories" tag with a
        // non-empty JSON string is parsed. A mutable copy of subs goes to categorySort only when
        // it has items, and every other state is ignored.
        cdnCacheViewModel.cacheState.observe(this) { cacheState: CacheState ->
            when (cacheState) {
                is CacheState.Local -> {
                    if (cacheState.tag == "front_categories") {
                        if (cacheState.data?.data?.isNotEmpty() == true) {
                            val subs = Gson().fromJson(
                                cacheState.data?.data, CacheCategoryNetBean::class.java
                            ).data?.subs
                            if (subs?.isNotEmpty() == true) {
                                mViewModel.categorySort(subs.toMutableList())
                            }
                        }
                    }
                }

                is CacheState.Update -> {
                    if (cacheState.tag == "front_categories") {
                        if (cacheState.data.data?.isNotEmpty() == true) {
                            val subs = Gson().fromJson(
                                cacheState.data.data, CacheCategoryNetBean::class.java
                            ).data?.subs
                            if (subs?.isNotEmpty() == true) {
                                mViewModel.categorySort(subs.toMutableList())
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        // Each emission replaces all pages and list rows.
        mViewModel.categoryListData.observe(this) {
            showSubCategories(it)
        }
    }


    private fun showSubCategories(categoryList: List<CategoryNetDataBean>?) {
        // A null or empty list leaves the current pager and list unchanged.
        if (!categoryList.isNullOrEmpty()) {
            val allSubCategories = mutableListOf<Fragment>()
            categoryList.forEach {
                // Every flag is cleared here and the first entry is checked below, so exactly one
                // row starts checked.
                it.isCheck = false
                CategoryAllSubFragment.newInstance(it).apply {
                    allSubCategories.add(this)
                }
            }
            val adapter = BaseFragmentAdapter(childFragmentManager, allSubCategories)
            mDataBinding.fragmentViewPage.run {
                removeAllViews()
                setAdapter(adapter)
                // Keeps every sub-category page alive instead of recreating it on swipe.
                offscreenPageLimit = allSubCategories.size
                currentItem = 0
            }
            // The check flag and currentPosition are set before setList, so the first bind already
            // shows row 0 as checked, matching page 0.
            categoryList[0].isCheck = true
            currentPosition = 0
            firstCategoryAdapter.setList(categoryList)
        }
    }


    companion object {
        // 类名标签
        private val TAG: String = CategoryFragment::class.java.simpleName

        /**
         * The traffic bean is stored only when it is non-null, so initView reads it back as null
         * otherwise.
         */
        fun newInstance(
            isMain: Boolean,
            trafficSourceTrackBean: TrafficSourceTrackBean? = null,
        ): CategoryFragment {
            val bundle = Bundle().apply {
                putBoolean("isMain", isMain)
                if (trafficSourceTrackBean != null) {
                    putSerializable(
                        "trafficSourceTrackBean", trafficSourceTrackBean
                    )
                }
            }
            val fragment = CategoryFragment()
            fragment.apply {
                arguments = bundle
            }

            return fragment
        }

    }

    override fun onDestroyView() {
        // Prevents setUserVisibleHint from requesting data after the view is gone.
        initialized = false
        super.onDestroyView()
    }

    /**
     * 每次可见时刷新分类数据，仅首次显示加载框
     * **/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requests only after initView has finished and while the fragment is visible. Every later
        // visit refreshes the data without a loading screen.
        if (initialized && isVisibleToUser) {
            cdnCacheViewModel.getCdnHomeDataByTag(
                "front_categories",
                if (firstLoad) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING
            )
            firstLoad = false
        }
    }

    /**
     * Screen name reported for view tracking.
     */
    override fun viewScreenTrack(): String = "allCategoriesNavigation"
    override fun getToolbar(): MaterialToolbar? = null
}
