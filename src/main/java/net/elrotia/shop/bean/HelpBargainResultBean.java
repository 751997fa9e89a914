package net.elrotia.shop.bean;

/**
 * cutAmount is a string amount in currency. resultCode 0 means success, and so does a missing key.
 */
public class HelpBargainResultBean {
    public String cutAmount;  //砍价金额，保留2位有效数字(元)
    public String currency; // 币种
    public int resultCode; // 执行结果，0表示成功
    public String resultMsg; // 结果描述

    /**
     * 第一次进入分享，还没参与过的为0
     * 帮好友砍价为1
     */
    public int bargainRecordType;

    public String regId; // 推送编码
}
