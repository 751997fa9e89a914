package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * One payment method option. Test available == 1 rather than nonzero, since only 0 and 1 are
 * defined.
 */
public class PayMethodBean implements Serializable {
    private static final long serialVersionUID = -4094329497556599004L;
    public int id;/** ｛watup: 1, mpesa: 2, cod: 3, visa: 4, mtn_momo: 5, airtel_ug: 6, ez_cash: 7｝
     */
    public String name;
    public String nameSuffix;
    public int available; // 0: not available  1:available
    public String reason;//不可用的原因
    public int reasonType;//原因类型
    public boolean isDefault;//非用户选中的字段，业务中使用到

}
