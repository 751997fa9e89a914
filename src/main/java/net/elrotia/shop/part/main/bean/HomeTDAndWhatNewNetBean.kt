package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 首页今日特价/whatnew 接口返回对象
 * */
data class HomeTDAndWhatNewNetBean(
        var data: List<HomeTDAndWhatNewNetDataBean>? = null,
        var isWhatNew: Boolean
) : Serializable
