/*
 * Holds push data and its type name; the no-arg constructor leaves both null.
 */
package net.elrotia.shop.bean;

/**
 * 推送实体类
 */

public class PushBean {
    /**
     * 实体类数据
     */
    public String pushData;

    /**
     * 实体类名字
     */
    public String pushType;

    public PushBean(String pushData, String pushType){
        this.pushData = pushData;
        this.pushType = pushType;
    }

    public PushBean(){}
}
