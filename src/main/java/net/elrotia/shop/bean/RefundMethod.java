/*
 * Three int flags, one for each refund route: original payment, wallet and bank.
 */
package net.elrotia.shop.bean;

public class RefundMethod {
    public int is_original_refund;
    public int is_wallet_refund;
    public int is_bank_refund;
}
