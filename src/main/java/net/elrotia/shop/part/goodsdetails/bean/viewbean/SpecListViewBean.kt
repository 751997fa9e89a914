/*
 * Holds one spec group: its pid, its name, the values it offers and the value currently selected;
 * every field except pid may be null.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

data class SpecListViewBean(var pid:Int = 0,
                            var name:String?=null,
                            var specValueList:MutableList<SpecValueViewBean>?=null,
                            var selectSpecValueBean: SpecValueViewBean?=null):Serializable{

}
