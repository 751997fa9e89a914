package net.elrotia.shop.part.cms.bean

import java.io.Serializable

import net.elrotia.shop.part.voucher.bean.VoucherMineBean

//领取优惠券成功
data class CmsVoucherSuccessResponse(var voucherItem: CmsVoucherWidget, var voucherData: VoucherMineBean) : Serializable
