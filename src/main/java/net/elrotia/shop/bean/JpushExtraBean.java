package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * type is a string: "1" means goods, "2" category and "3" web page. type_value_2, content and
 * country apply to type "2".
 */
public class JpushExtraBean implements Serializable {
   public String type;//3 跳转网页 1 商品 2 分类
    public String type_value;
    public String title;//消息内容
    public String id;//消息id

   public String type_value_2; // type=2 的分类id
    public String content; // type=2 的分类标题
    public String country; // 分类下的国家
}
