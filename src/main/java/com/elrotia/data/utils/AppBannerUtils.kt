/*
 * Selects the banners of one type that can show now. It checks each banner's time window, applies
 * the user-group filter and an optional category filter, then orders the result by user group.
 */
package com.elrotia.data.utils

import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean

object AppBannerUtils {

    /**
     *获取可用的banner集合
     */
    fun getAvailableBanners(bannerNetBean: HomeBannerNetBean?, bannerType: String, id: Int? = null): MutableList<HomeBannerBean> {
        // A null response yields an empty list rather than null.
        if (bannerNetBean == null) return mutableListOf()
        // Each of the four start/end presence cases tests only the bounds that are present,
        // through TimeUtil in the country's time zone, or Africa/Nairobi when no country is known.
        // A missing map or type key gives an empty list.
        var bannerList = bannerNetBean.banner?.get(bannerType)?.filter {
            it.startTime.isNullOrEmpty() && it.endTime.isNullOrEmpty() ||
                    it.startTime.isNullOrEmpty() && !it.endTime.isNullOrEmpty() && TimeUtil.isLessTime(it.endTime!!, 0, UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi") ||
                    it.endTime.isNullOrEmpty() && !it.startTime.isNullOrEmpty() && TimeUtil.isGreaterTime(it.startTime!!, 0, UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
                    || !it.startTime.isNullOrEmpty() && !it.endTime.isNullOrEmpty() && TimeUtil.isGreaterTime(it.startTime!!, 0, UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
                    && TimeUtil.isLessTime(it.endTime!!, 0, UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
        }?.filter(UserGroupUtils.getUserGroupFilterPredicate())?.toMutableList() ?: mutableListOf()
        // A null, zero or negative id skips the category filter.
        if ((id ?: 0) > 0) {
            bannerList = bannerList.filter { it.frontCategoryId == id }.toMutableList()
        }
        // A null sort result becomes an empty list.
        return UserGroupUtils.sortUserGroupList<HomeBannerBean>(bannerList)?.toMutableList() ?: mutableListOf()
    }


}
