/*
 * Serializable model of one voucher offer together with its goods list, remarks, validity text and
 * store id. `hasReceived` starts false and `c_id` starts non-null, so both can be read safely
 * before any data is filled in.
 */
package net.elrotia.shop.bean.vocher;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.GoodsDetails;

public class VoucherGoodsBean implements Serializable {
    public String discount_remark;
    public List<GoodsDetails> goods;
    public int voucher_available;
    public String satisfy_amount_remark;
    public String t_id;
    public String use_remark;
    public String valid_date;
    public String store_id;
    public boolean hasReceived = false;//是否隐藏领取按钮
    /**
     * 前端根据这个参数来判断是否优惠券领取成功
     */
    public String c_id = "";
}
