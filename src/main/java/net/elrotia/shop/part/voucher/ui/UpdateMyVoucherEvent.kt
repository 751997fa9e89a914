package net.elrotia.shop.part.voucher.ui

/**
 * 刷新我的优惠券
 */
class UpdateMyVoucherEvent
