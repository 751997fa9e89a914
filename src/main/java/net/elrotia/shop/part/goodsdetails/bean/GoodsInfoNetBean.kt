package net.elrotia.shop.part.goodsdetails.bean

import com.elrotia.data.gxbean.goods.GiftActivityBean
import net.elrotia.shop.bean.GoodsVoucherBean
import java.io.Serializable

/**
 * Serializable, so every non-null nested value must be Serializable too, or writing it throws
 * NotSerializableException. The var fields count in equals and hashCode, so changing selectedSkuId
 * or beenFollowed changes equality; nullable lists may be null, not empty.
 */
data class GoodsInfoNetBean(
    val listingId: Long,//listingId
    val imageUrl: String,//listing 首页图url
    val imageUrls: List<String>?, //图片地址
    val prepayment: Prepayment,//订金信息
    val shippingType: Int,//货运类型
    val specs: List<Spec>?,//基础信息
    val props: List<Spec>?,//规格信息
    val storeId: Long,
    val storeStatus: Int,
    var selectedSkuId: Long,//选中的skuId
    val title: String,//商品title
    val videoUrl: String?,//视频链接
    val dashVideoUrl: String?,//dash视频链接
    val faqUrl: String?,//faq页面 地址
    val sizeChartPicture: String?,//尺码表图片url
    val categoriesPath: List<Category>?,//分类信息
    var box: String?,//箱信息
    var beenFollowed: Boolean=false,
    val details: List<Details>?,//details 数据集合
    val skus: List<SkuMapNetBean>?,//sku 数据集合
    val freeShippingPromotion: FreeShippingPromotionNetBean?,//免运费活动
    val crossStoreReduction: List<PromotionsNetBean>?,//满减活动 等等非礼券信息
    val shippingTime: DetailsLogisticsTimeNetBean?,//物流时效返回
    val vouchersInfo: GoodsVoucherBean?,//礼券
    val selectedSkuGifts: List<GiftActivityBean>?,//赠品
    var selectedSkuActivity: GoodsDetailsPriceNetBean?,//sku 活动

    ) : Serializable
