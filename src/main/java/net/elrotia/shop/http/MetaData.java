/*
 * Page position parsed by Gson from a response's meta object.
 */
package net.elrotia.shop.http;

public class MetaData {
    public int current_page;// 当前页
    public int last_page;   // 总页数
}
