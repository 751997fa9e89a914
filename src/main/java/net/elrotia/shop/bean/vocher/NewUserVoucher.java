/*
 * Serializable wrapper holding the new-user voucher info and an `int` `ableReceive` value.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;

public class NewUserVoucher implements Serializable {
    public NewUserVoucherInfo info;
    public int ableReceive;
}
