/*
 * Serializable model of the new-user gift package: two countdown `long` values, an `int` received
 * flag, a spend value and a description.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;

public class NewUserVoucherInfo implements Serializable {

    public long lastStartTime;//新人礼包领取截止倒计时（新人优惠券领取当天）时长
    public int get;//是否已领取：0-未领取，1-已领取
    public long leftTime;//新人礼包领取截止倒计时（新人优惠券领取当天）倒计时
    public int spend;
    public String desc;
}
