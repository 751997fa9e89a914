package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unpaid order group. Its amounts mix String and double types.
 */
public class OrderDetailsPendingPayment implements Serializable {

    public String order_type;//业务类型P普通B保证金利润值专用Q抢购 D定金售卖 C预

    /**
     * orderCancelTime is a remaining count in seconds, while storageRelease is a millisecond
     * timestamp. Do not mix their units.
     */
    public long orderCancelTime;//=剩余数秒
    public long storageRelease;//=释放库存时间截 毫秒，转化为时间

    public long surplus_second;
    public String[] order_tips;
    public String pay_mark;
    public String pay_sn;//订单号
    public List<Goods> goods_list;
    public String add_time;
    public boolean forbidden_pay;
    public int order_state;//区分订单类型(20:货到付款 50:未付款 60:未发货 70:配送中 40:已完成)
    public String current_state;

    public String goods_amount;//商品总金额
    public String postage_amount;//运费总和
    public String item_discount;
    public String order_amount;//实际支付总共金额，商品总金额 - 使用优惠券
    public String credits_postage_amount;//累计运费可以减免的金额
    public int tax_total;//关税
    public String order_sn;
    /**
     * Per the formula noted here, goods 1000 + postage 200 − voucher 100 − credits 50 = 1050 to
     * pay online.
     */
    public double pay_amount;// 累计运费可以减免的且需要线上支付的金额  需要在线支付的金额，需要 商品总金额 + 运费总和 - 使用优惠券 - 可累计运费减免的金额

    public double receive_amount;
    public double voucher_amount;
    public List<Goods> out_stock_goods;

}
