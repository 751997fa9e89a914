package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

/**
 *移动端cms微件(显示为一行）
 */
data class CmsMobileWidget(
    /**
     * 将一行分为几列
     */
    @JsonAdapter(StringToIntAdapter::class)
    val colNum :Int?,

    /**
     * 每行多少个
     */
    @JsonAdapter(StringToIntAdapter::class)
    val rowNum :Int?,

    /**
     * 商品list小部件模型列表
     */
    var listings: List<ProductWidgetListing>?,

    /**
     * 小的图片轮播模型列表
     */
    val banners: List<SmallBannerWidget>?,

    /**
     * 在哪一行
     */
    @JsonAdapter(StringToIntAdapter::class)
    val row: Int?,

    /**
     * 在哪一列
     */
    @JsonAdapter(StringToIntAdapter::class)
    val col: Int?,

    /**
     * 是否是断点
     */
    val isLineBreak :Boolean?,

    /**
     *  是否自带粘性
     */
    val sticky :Boolean?,

    /**
     * 背景色
     */
    val backgroundColor :String?,

    /**
     * paddingTop
     */
    @JsonAdapter(StringToIntAdapter::class)
    val paddingTop :Int?,

    /**
     * paddingLeft
     */
    @JsonAdapter(StringToIntAdapter::class)
    val paddingLeft :Int?,

    /**
     *  nav横滑栏Item样式
     */
    val itemStyle :CmsNavItemStyle?,

    /**
     *  图片热区域
     */
    val hotArea :List<CmsImageHotArea>?,

    /**
     * 图片url
     */
    val imageUrl :String?,

    /**
     * 图片跳转Link
     */
    val link :CmsBannerWidgetLink?,

    /**
     * Title
     */
    val title :String?,

    /**
     * 是否显示Banner
     */
    val showBanner :Boolean?,

    /**
     * 是否显示Icon水平滑动
     */
    val isScroll :Boolean?,

    /**
     * Kingkong 列表小部件
     */
    val items :CmsKingKongItem?,

    /**
     *  nav横滑栏列表
     */
    val navs :List<CmsNavItem>?
): Serializable
