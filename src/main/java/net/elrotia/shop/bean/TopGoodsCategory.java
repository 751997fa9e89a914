/*
 * A top-goods category with name, description, two image fields, show status, goods count and
 * order, all kept as strings.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class TopGoodsCategory implements Serializable{
    public String id;
    public String gc_name;
    public String gc_desc;
    public String gc_image;
    public String gc_image_url;
    public String gc_show_status;
    public String gc_count;//商品数量
    public String order;
}
