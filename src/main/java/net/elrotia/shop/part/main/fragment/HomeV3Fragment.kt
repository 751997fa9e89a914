package net.elrotia.shop.part.main.fragment

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.gxbean.goods.RecommendGoodsBean
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.UserGroupUtils
import com.youth.banner.holder.BannerImageHolder
import java.util.Collections
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elrotia.shop.R
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.main.bean.HomeShortcutsNetBean
import net.elrotia.shop.utils.SortUtils

class HomeV3Fragment {

    suspend fun loadRecommendsFromJson(recStr: String) {
        try {
            // 使用封装好的RecommendGoodsBean解析JSON
            val recommendGoodsBean = Gson().fromJson(recStr, RecommendGoodsBean::class.java)
            // Null, missing or empty listings fall back to requesting recommendations through the
            // view model.
            if (recommendGoodsBean != null && recommendGoodsBean.listings != null && recommendGoodsBean.listings!!.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    recommendList = GoodsInfo.translateRecommend(recommendGoodsBean.listings!!, TrafficSourceTrackBean("homePage", "recommend"))
                    // The first load keeps the server order; shuffling starts only once the load
                    // count reaches two. A failed shuffle leaves the order as it was.
                    if (mainV3Fragment.loadRecommendCount >= 2) {
                        try {
                            Collections.shuffle(recommendList!!)
                        } catch (e: Exception) {
                        }
                    }
                    refreshRecommendList()
                }
            } else {
                withContext(Dispatchers.Main) {
                    mViewModel.getRecommends()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse or translation failure also falls back to the network request, on the main
            // thread.
            withContext(Dispatchers.Main) {
                mViewModel.getRecommends()
            }
        }
    }

    suspend fun prepareShortcuts(shortcutsNetBean: HomeShortcutsNetBean) {
        val categoryRecordRepository = CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
        val weightList = categoryRecordRepository.getTagRecord(shortcutsNetBean.appShortcutList?.map { "${it.configType}_${it.value}" })
        shortcutsNetBean.appShortcutList?.forEach { bean ->
            bean.weiget = weightList?.count { it.tag == "${bean.configType}_${bean.value}" } ?: 0
        }
        val list = shortcutsNetBean.appShortcutList?.filter(UserGroupUtils.getUserGroupFilterPredicate())?.sortedWith(SortUtils.comparatorForIndexWeight({ it.index }, { it.weiget }))
        val arrayList = list?.let { ArrayList(it) }
        withContext(Dispatchers.Main) {
            // A null or empty list hides the grid whatever the enabled flag says.
            if (arrayList.isNullOrEmpty()) {
                headerBinding.twoRowsGridView.setVisibility(View.GONE)
            } else {
                // Only an enabled value of exactly true shows the grid, so null hides it.
                headerBinding.twoRowsGridView.setVisibility(if (shortcutsNetBean.enabled == true) View.VISIBLE else View.GONE)
                // Only displayMode 1 selects carousel; any other value, including null, does not.
                val carousel = shortcutsNetBean.displayMode == 1
                headerBinding.twoRowsGridView.setData(arrayList, carousel)
            }
        }
    }

    class ObserverAdapter<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        override fun onChanged(t: T) {
            function(t)
        }

        /**
         * Equality follows the wrapped function, so a new adapter around the same lambda matches
         * one already registered.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    class HomeBannerAdapter(mData: List<HomeBannerBean>, scaleType: ImageView.ScaleType) : BannerDefaultImageAdapter<HomeBannerBean>(mData, scaleType) {

        override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
            ImageBindingAdapter.loadRoundImageUrl(holder.imageView, data.imageUrl, R.drawable.ic_home_promotion_loading, 6f)
        }

    }

}
