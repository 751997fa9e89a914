/*
 * Models a refund in three levels: the refund (id, status_desc), its OrdersBean (order_sn and a
 * list of GoodsBean), and each goods item (goods_id, goods_name, image, goods_num). Every level is
 * Serializable and exposes each field both publicly and through a getter.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;
import java.util.List;

/**
 * One refund of the buyer's refund list: its id and status text, and the order with the goods it
 * covers.
 */
public class RefundListBean implements Serializable {
    public String id;
    public String status_desc;
    public OrdersBean orders;

    public String getId() {
        return id;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public static class OrdersBean implements Serializable {
        public String order_sn;
        public List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * This is RefundListBean.OrdersBean.GoodsBean, a separate class from
         * AfterSaleListBean.GoodsBean; use the nested name when both are imported.
         */
        public static class GoodsBean implements Serializable {
            public String goods_id;
            public String goods_name;
            public String image;
            public int goods_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public int getGoods_num() {
                return goods_num;
            }
        }
    }
}
