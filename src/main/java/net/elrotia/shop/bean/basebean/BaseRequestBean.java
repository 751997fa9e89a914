package net.elrotia.shop.bean.basebean;

import java.io.Serializable;

/**
 * 基本请求或响应信息
 */
public class BaseRequestBean implements Serializable {
    /**
     * 页码/索引
     */
    public int pageNo;
    /**
     * 一页数据量
     */
    public int pageSize;
}
