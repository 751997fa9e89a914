package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionInfoBean implements Serializable {
    private static final long serialVersionUID = 4275001082976580714L;
    /**
     * 29: NO_THRESHOLD_COUPON, //无门槛券
     * 30: GENERIC_COUPON,      //通用券
     * 26: SCENE_PROMO,         //限时购
     * 31: DISCOUNT;           //满减券日期
     */
    public long promotionId;
    /**
     * type takes the codes listed above promotionId, e.g. 29 for a no-threshold coupon or 26 for a
     * timed sale.
     */
    public int type;
    public String title;//RM 950.0</br>START FROM
    public int priceBreak;//优惠金额
    public int shortage;//差多少运费
    public boolean per;//是否 百分百
    public String text;//让你赚了多少钱
    public String endTime;
    public String startTime;
    public int regionId;
    public boolean isFilled;
    public int discount;
    public boolean noCoins;
    public boolean noPlatformVoucher;
    public boolean noStoreVoucher;

    /**
     * 0 正在使用/不可用
     * 1:可用/有库存
     * 2:无货/不需要选中
     */
    public int status;
    /**
     * isCheck is client selection state, separate from the server status code above.
     */
    public boolean isCheck;
    public List<Integer> participator;//参与门槛的 商品的id
}
