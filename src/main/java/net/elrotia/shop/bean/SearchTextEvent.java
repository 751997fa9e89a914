/*
 * Event carrying a keyword and a searchKeywordsType code; the constructor sets both.
 */
package net.elrotia.shop.bean;

/**
 * 搜索关键词事件
 */
public class SearchTextEvent {

    public String keyword;
    //搜索结果页跳转关键类 0,进入搜索主页 ，1 进入搜索结果页，2 进入搜索弹窗，并获取聚焦
    public int searchKeywordsType;

    /**
     * The keywords parameter fills the keyword field.
     */
    public SearchTextEvent(String keywords,  int searchKeywordsType) {
        this.keyword = keywords;
        this.searchKeywordsType = searchKeywordsType;
    }
}
