package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * Description: 网络获取优惠
 */
class PromotionsNetBean(var id:Int=0, var name:String?=null, var title:String?=null,val rule: RuleBean?=null) : Serializable{

}
