/*
 * Wraps the list of SenceSelectivesListBean entries for one page.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * 套装和一起买页面的数据
 */

public class SenceBean {

    public List<SenceSelectivesListBean> selectives;// （dictionary）: 通过type类型区分是什么类型

}
