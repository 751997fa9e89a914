package com.elrotia.data.cache

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.db.repository.CdnCacheRepository
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.http.dataImgService
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The home page data published on the CDN, kept in the cdn_cache table per country and tag.
 * getLocalCache posts what is stored (Update), or Local(null) when nothing is. getCdnHomeDataByTag
 * reads the CDN's home map; when the map lists the tag with a newer timestamp than the stored one,
 * the tag's file is fetched, stored and posted (Update); when it is not newer, the stored data is
 * posted as Local; a failure posts Error with whatever is stored. The pickup stations and the
 * recommendations are read the same way from their own map files.
 */
class CdnCacheViewModel : BaseViewModel() {

    val cacheState = MutableLiveData<CacheState>()

    private val repository by lazy { CdnCacheRepository(AppDatabase.getInstance().cdnCacheDao()) }

    fun getLocalCache(tag: String) {
        viewModelScope.launch {
            val local = withContext(Dispatchers.IO) { repository.getCacheByTag(tag) }
            // What is stored is shown as an update (the banner blocks of the account, category,
            // coins and KForce pages show banners only from one); with nothing stored, Local(null).
            cacheState.value = if (local != null) CacheState.onUpdate(tag, local) else CacheState.onLocalCache(tag, null)
        }
    }

    @JvmOverloads
    fun getCdnHomeDataByTag(tag: String, loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        requestNoCheck({
            withContext(Dispatchers.IO) { refresh(tag) }
        }, { state ->
            cacheState.value = state
        }, {
            viewModelScope.launch {
                val local = withContext(Dispatchers.IO) { repository.getCacheByTag(tag) }
                cacheState.value = CacheState.onError(tag, local)
            }
        }, loadingType)
    }

    /** The blocks of the home feed, each posted under its own tag. */
    fun getCdnHomeData() {
        listOf(
            CdnCacheTag.HOME_BANNER_KEY, CdnCacheTag.FLASH_SALE_KEY, CdnCacheTag.SHORTCUTS_APP_KEY,
            CdnCacheTag.TODAY_DEAL_KEY, CdnCacheTag.HOME_NEW_ARRIVAL_KEY, CdnCacheTag.HOME_BRAND_KEY,
            CdnCacheTag.HOME_SKIN_KEY
        ).forEach { getCdnHomeDataByTag(it) }
    }

    /** The user's home recommendations, posted under the tag "recommend". */
    fun getHomeRecommend() = getCdnHomeDataByTag(CdnCacheTag.HOME_RECOMMEND_KEY)

    private suspend fun refresh(tag: String): CacheState {
        val env = if (MMKVManager.getAppEnvironment() == "Pro") "obs" else "test"
        val country = UserManager.getCountryCode().uppercase(Locale.ROOT)
        // The recommendations and the pickup stations have map files of their own; every other tag
        // is in the home map.
        val item = if (tag == CdnCacheTag.HOME_RECOMMEND_KEY) {
            dataImgService.getCdnRecommendMap(env, country, UserManager.getUserId())
        } else if (tag == CdnCacheTag.PICKUP_STATIONS_TAG) {
            dataImgService.getCdnPickUpStationsMap(country, System.currentTimeMillis().toString())
                .let { CdnCacheHomeMapItemBean(it.timeStamp, it.fileUrl) }
        } else {
            dataImgService.getCdnHomeMap(env, country, System.currentTimeMillis().toString())?.let { itemOf(it, tag) }
        }
        val local = repository.getCacheByTag(tag)
        val url = item?.url
        if (item == null || url.isNullOrEmpty() || (local != null && local.expired == 0 && local.timestamp >= item.timestamp)) {
            return CacheState.onLocalCache(tag, local)
        }
        val data = dataImgService.getCdnItemInfo(url).string()
        if (local == null) {
            repository.insertCache(CdnCacheEntity(item.timestamp, url, tag, UserManager.getCountryCode(), data, 0))
        } else {
            repository.updateData(tag, data, item.timestamp)
        }
        return CacheState.onUpdate(tag, repository.getCacheByTag(tag)!!)
    }

    private fun itemOf(map: CdnCacheHomeMapBean, tag: String): CdnCacheHomeMapItemBean? = when (tag) {
        CdnCacheTag.HOME_BANNER_KEY -> map.banner
        CdnCacheTag.FLASH_SALE_KEY -> map.flashSale
        CdnCacheTag.SHORTCUTS_APP_KEY -> map.shortcuts
        CdnCacheTag.TODAY_DEAL_KEY -> map.todayDeal
        CdnCacheTag.HOME_HOT_CATEGORY_KEY -> map.hotCategory
        CdnCacheTag.APP_UPDATE_KEY -> map.appUpdate
        CdnCacheTag.HOME_ALL_CATEGORY_KEY -> map.allCategory
        CdnCacheTag.HOME_BRAND_KEY -> map.brand
        CdnCacheTag.HOME_SKIN_KEY -> map.skin
        CdnCacheTag.HOME_NEW_ARRIVAL_KEY -> map.whatsNew
        else -> null
    }
}
