/*
 * One page of group-buy scroll messages, with the records and the total, page size, current page
 * and page count.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团滚动数据返回Bean
 */
public class GroupBuyScrollDataBean implements Serializable {

    public int total;
    public List<GroupBuyScrollDataRecordsBean> records;
    public int size;
    public int current;
    public int pages;

}
