/*
 * Four public strings: password, merchant id, merchant order id and sign type; no logic.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

public class GarsaTixWalletPayBean implements Serializable {

    public String password;
    public String merchantId;
    public String merchantOrderId;
    public String signType;
}
