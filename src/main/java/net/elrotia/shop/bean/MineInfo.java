/*
 * Holds the member's profile and counters as Gson maps them. Several Java names differ from the
 * JSON keys given in @SerializedName, so the keys, not the field names, must match the server
 * response.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class MineInfo {
    public String member_id;
    @SerializedName("user_name")
    public String userName;//用户名
    @SerializedName("avator")
    public String headImg;//头像地址
    @SerializedName("member_truename")
    public String nickName;//用户昵称（真实名称）
    @SerializedName("member_mobile")
    public String phone;//用户手机号
    public String point;//用户积分值
    public String level;//用户等级
    /**
     * This is an int flag rather than a boolean, so Gson expects a JSON number for it.
     */
    @SerializedName("member_email_bind")
    public int isBindEmail;//是否绑定邮箱
    @SerializedName("member_mobile_bind")
    public int isBindPhone;//是否绑定手机
    @SerializedName("member_birthday")
    public String birthday;//用户生日（需要和sex接口联用）
    @SerializedName("member_ww")
    public String facebook;//facebook账户
    @SerializedName("member_qq")
    public String twitter;//twitter账户
    @SerializedName("member_sex")
    public int sex; //性别(-1保密,0女,1男)
    public int favorites_goods;//收藏的商品数量
    public int favorites_store;//	关注的店铺数量
    public int order_count;//该用户订单总数
    public int order_nopay_count;//待支付订单数量
    public int order_pay_count;//待发货订单数量
    public int order_intraist_count;//待收货订单数量
    public int order_noreceipt_count;//未到自提点
    public int order_noeval_count;//待评价订单数量
    public String member_invitation_code;//邀请码
    public int reduction_freight_price;//减免运费金额
    public int able_enter_code_invite = 0;//是否可以输入邀请码
    public int shop_user;//1为商家用户 2为一般会员用户
    public int top_up_friends;
}
