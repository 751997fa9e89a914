/*
 * Serializable wrapper of banner lists keyed by string; the map may be null.
 */
package com.elrotia.data.module.banner

import java.io.Serializable

data class HomeBannerNetBean(
    var banner: Map<String, List<HomeBannerBean>>?,
) : Serializable
