/*
 * Five public string fields naming merchant, user, currency, country and sign type; no logic.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

public class GarsaTixWalletInfoBean implements Serializable {
    public String merchantId;
    public String merchantUserId;
    public String currencyCode;
    public String countryCode;
    public String signType;
}
