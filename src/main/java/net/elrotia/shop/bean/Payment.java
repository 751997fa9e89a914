/*
 * Describes one payment method: its code and display name plus account, email, phone-prefix,
 * reference and status fields.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class Payment implements Serializable {
    public String payment_code;
    public String payment_name;
    public String account;
    public String email;
    public String pre_phone; // mpesa号码前缀
    public String mp_account; // 业务编号
    public String pay_sn; // 交易流水号
    public int garsatix_status;
    public String airtel_account; // airtel公司编号
}
