/*
 * Serializable holder for a cash_rewards string and an isHighGrade flag.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CashRewards implements Serializable {
    //后台返回的参数
    public String cash_rewards;
    public boolean isHighGrade;//是否为高档次
}
