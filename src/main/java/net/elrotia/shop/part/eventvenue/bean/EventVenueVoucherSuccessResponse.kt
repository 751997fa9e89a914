package net.elrotia.shop.part.eventvenue.bean

import java.io.Serializable
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

//领取后的返回
data class EventVenueVoucherSuccessResponse(
    var voucherItem: VoucherItem,
    var voucherData: VoucherMineBean
) : Serializable
