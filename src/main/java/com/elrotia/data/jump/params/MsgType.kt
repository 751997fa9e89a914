/*
 * Integer message kinds: base codes run 0 to 7, and in the sender codes FromMe is the base times
 * two and FromOther is one more.
 */
package com.elrotia.data.jump.params

object MsgType {

    const val empty = 0

    const val text  = 1

    const val image = 2

    const val goods = 3

    const val order = 4

    const val video = 5

    const val afterSale = 6

    const val voucher = 7

    /**
     * goods 3 maps to 6 and 7; sender codes reuse base numbers, so the two sets must not be mixed.
     */
    const val textFromMe  = 2

    const val imageFromMe = 4

    const val goodsFromMe = 6

    const val orderFromMe = 8

    const val videoFromMe = 10

    const val afterSaleFromMe = 12

    const val voucherFromMe = 14

    const val textFromOther  = 3

    const val imageFromOther = 5

    const val goodsFromOther = 7

    const val orderFromOther = 9

    const val videoFromOther = 11

    const val afterSaleFromOther = 13

    const val voucherFromOther = 15

    /**
     * Not doubled: FromMe reuses 100 and FromOther is 101.
     */
    const val unSupport = 100

    const val unSupportFromMe = 100

    const val unSupportFromOther = 101
}
