/*
 * Carries one voucher widget's data as a Serializable value, which CmsVoucherSuccessResponse pairs
 * with the claimed voucher.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

/**
 * Every field is nullable, so callers must handle any of them being missing.
 */
data class CmsVoucherWidget(val voucherId: Long?,
                            val voucherType: String?,
                            val voucherImage: String?,
                            val successJump: CmsWidgetJump?,
                            val successTips: String?,
                            val popupButtonText: String?,
): Serializable
