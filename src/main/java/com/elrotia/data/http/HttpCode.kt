/*
 * Integer codes grouped as HTTP statuses 401 and 404, two success values 0 and 200, and order and
 * voucher errors.
 */
package com.elrotia.data.http

object HttpCode {

    const val AUTH_FAIL_CODE = 401
    const val NOT_FOUND_CODE = 404

    const val SUCCESS_CODE_0 = 0
    const val SUCCESS_CODE_200 = 200

    const val ORDER_VERIFY_PHONE = 7058
    const val ORDER_DERIVE_ERROR = 7090

    const val ERROR_VOUCHER_INVALID = 4520
    const val ERROR_VOUCHER_EXPIRED = 4521
    const val ERROR_VOUCHER_NO_MATCH = 4522

}
