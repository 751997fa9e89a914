package net.elrotia.shop.bean.basebean;

import java.io.Serializable;

/**
 * 基础响应信息
 */
public class BaseResponseBean implements Serializable {
    /**
     * 页码
     */
    public int pageNo;
    /**
     * 一页数据量
     */
    public int pageSize;
    /**
     * 总记录数
     */
    public int totalNum;
    /**
     * 响应码
     */
    public int code;
    /**
     * 信息
     */
    public String message;
}
