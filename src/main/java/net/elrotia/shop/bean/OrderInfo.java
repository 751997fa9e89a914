/*
 * Describes one store's order inside a group: its goods and gift lines, store, extended common
 * data, state, permitted actions as boolean flags, amounts and refund-cancel status.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    public List<OrderGoods> zengpin_list;//赠品列表
    public List<OrderGoods> extend_order_goods;
    public StoreInfo2 extend_store;
    public String pay_sn;//支付号
    public String order_id;//订单id

    public String order_sn;//订单单号
    public OrderExtendCommon extend_order_common;
    /**
     * order_state is a String here, unlike the int order_state in OrderGroupList, so comparisons
     * must use text such as "40".
     */
    public String order_state;//0:已取消订单 10:未付款订单 20:已付款订单 30:已发货订单 40:已收货订单
    public String dlyp_id;//自提点ID
    public String evaluation_state;
    public String store_id;
    /**
     * The if_ flags come straight from the response, and nothing in this class derives them from
     * order_state.
     */
    public boolean if_cancel;//是否可取消订单
    public boolean if_receive;//是否可确认收货
    public boolean if_deliver;//是否可以显示物流
    public boolean if_lock;//是否显示锁定
    public boolean if_delete;//是否可删除订单
    public boolean if_evaluation_again;//是否可追加评价
    public String state_desc;//订单状态的描述
    public String current_state;//预计送货时间描述,显示('采购中','排仓中','待清关','已配货','已到达自提点','已发货')
    public String shipping_fee;
    public String real_pay_amount;

    public String will_dispatch_time_desc;
    public String will_arrive_time_desc;
    public String order_amount;
    public String add_time;
    public String payment_time;
    public String payment_name;
    public String complete_time;
    public String logistics_code;
    public String tracking_code;
    public String rider_id;
    public String tracking_order_sn;
    public int logistics_type;
    public String credits_postage_amount;
    /**
     * Money values mix types: tax_total is an int; cash_rewards, voucher_amount, money and voucher
     * are doubles; and shipping_fee, real_pay_amount and order_amount are strings.
     */
    public int tax_total;
    public double cash_rewards;//订单奖励
    public int cash_rewards_preview;
    public double voucher_amount;//代金券
    public double money;//金额
    public double voucher;
    public String store_name;
    public int is_refund_apply;//0可以申请退款  1退款中 2已经退款
    /**
     * Read from is_refund_cancel_apply, so the annotation must stay in step with the server key.
     */
    @SerializedName("is_refund_cancel_apply")
    public int isCanApplyRefund;//是否可以申请取消退款,成功返回0。限制，以显示退款退货状态 && 是否包含支付卡时的付
    @SerializedName("refund_cancel_apply_id")
    public String refundCancelId;// 取消申请id
    @SerializedName("refund_desc")
    public String refundDesc;//取消申请的原因
    public int have_refund_application;//是否有退款申请单 1为有 0为没有
}
