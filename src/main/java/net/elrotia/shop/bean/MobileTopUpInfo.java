/*
 * Carries what a mobile top-up screen needs: vouchers, payment methods, preset amounts, recent
 * numbers, and activity and invite reward details. @SerializedName maps the server keys onto the
 * Java names.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MobileTopUpInfo implements Serializable {
    @SerializedName("voucher_list")
    public ArrayList<Voucher> mobileVouchers;
    @SerializedName("voucher_equal_price")
    public int voucherLowestMoney;
    @SerializedName("payment_list")
    public List<Payment> paymentWays;
    @SerializedName("confirm_topup_order")
    public int hasTopupMsg;//是否买1返5
    /**
     * Holds the preset amounts as boxed Integers, so an element may be null if the JSON array
     * contains null.
     */
    @SerializedName("topup_price")
    public ArrayList<Integer> amounts;
    @SerializedName("member_invitation_code")
    public String inviteCode;
    @SerializedName("topup_is_activity")
    public int hasActivity;//是否有活动  1为有
    @SerializedName("topup_activity_link")
    public String activityLink;
    @SerializedName("award_status")
    public int awardStatus;//是否有奖励，1为有

    @SerializedName("topup_mobile_list")
    public ArrayList<String> topUpRecords;//最近充值号码列表
    public String invite_people_reward;//邀请者奖励
    public String invite_people_topup_reward;//邀请者下线给到邀请者奖励
    public int is_open_garsatix;
    public List<Payment> garsatix_paymemt_list;
    @SerializedName("discount_ratio")
    public int discountRatio;//折扣率
    public String active_image_src;
}
