package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * type_value carries the data for the jump and url the target link. All fields are strings.
 */
public class HomeNavAdv implements Serializable {
    public String id; // 编号
    public String icon; // 图标
    public String name;
    public String title; // 标题（多语言）
    public String type; // 标识
    public String action_code; // 动作类型
    public String type_value; // 跳转对应数据
    public String url; // 跳转的Url
    public String image_url; // 封面图
}
