/*
 * Maps each payment option to the lowercase code string returned by getPayment_type; MPESA_PIN's
 * code is "mpesa_ol" rather than its own name.
 */
package net.elrotia.shop.bean;

public enum PaymentEnum {
    MPESA("mpesa"),
    AIRTEL("airtel"),
    GARSATIX("garsatix"),
    BANK("bank"),
    MTN("mtn"),
    MPESA_PIN("mpesa_ol"),
    PAYSTACK("paystack"),
    BONGA_POINT("bonga_point");

    private String payment_type;

    public String getPayment_type() {
        return payment_type;
    }

    PaymentEnum(String type) {
        this.payment_type = type;
    }
}
