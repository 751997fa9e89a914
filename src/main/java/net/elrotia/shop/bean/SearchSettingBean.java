/*
 * Per-region switches for search feedback and hot search.
 */
package net.elrotia.shop.bean;

public class SearchSettingBean {

    public boolean isFeedbackOpened = false;//应该是默认关闭
    public boolean isHotSearchOpened = true;//应该是默认打开的状态，因为这个取的字段没值的时候默认为false
    public int regionId;
}
