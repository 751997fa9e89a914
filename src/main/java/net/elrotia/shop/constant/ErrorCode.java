package net.elrotia.shop.constant;

/**
 * Interface fields are implicitly public, static and final, so they are compile-time constants.
 */
public interface ErrorCode {
    // voucher use error code
    int ERROR_VOUCHER_INVALID  = 4520;
    int ERROR_VOUCHER_EXPIRED  = 4521;
    int ERROR_VOUCHER_NO_MATCH = 4522;
    //verify phone 2202
    int ERROR_VERIFY_2202      = 2202;
    int LOGIN_VERIFY_ERROR     = 2203;
    //order derive error
    int ORDER_DERIVE_ERROR = 7090;
    int ORDER_VERIFY_PHONE = 7058;
    int ORDER_CANCEL = 7062;
}
