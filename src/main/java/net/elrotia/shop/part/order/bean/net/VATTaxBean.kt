package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 *desc:增值税信息
 */
class VATTaxBean(
    var taxRate: Double,//税率
    var taxSwitch: Boolean,//开关
    var vat: Int
) : Serializable
