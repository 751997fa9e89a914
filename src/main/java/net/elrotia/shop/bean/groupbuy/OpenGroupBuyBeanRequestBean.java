package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class OpenGroupBuyBeanRequestBean implements Serializable {

    /**
     * All ids are strings, even numeric ones such as receiverAreaNo.
     */
    public String goodsId; //商品ID
    public String goodsSkuId; //拼团skuID

    public int buyGoodsNum; //固定为1
    public String deviceMac; //设备码
    public String userId; //用户ID
    public String userName; //用户姓名
    public String userLogo; //用户头像

    public String receiverName; //收货人姓名
    public String receiverPhone; //收货人电话
    public String receiverProvinceId; //省id
    public String receiverProvince; //省份名称
    public String receiverCityId; //市id
    public String receiverCity; //市名称
    public String receiverAreaNo; //地区id 101001
    public String receiverAddress; //地址信息
    public String receiverCountry; //国家，直接传值【Kenya】

    public String currency; //币种，直接传值【KES】
    public String pickUpStationId; //自提点ID
    public String shareCode; //三方传值 （新人首单团传‘elrotia’，其他不传值）
    public int isNewUser;  //是否新用户,0-不是新用户,1-新用户(新人首单团)
    public String sign; //签名信息
    public String paymentReturnUrl;
    public String platformType;

    //需要用户传的值
    //商品ID，商品规格ID，购买数量，收货人人姓名，收货人电话，收货人地址
    public OpenGroupBuyBeanRequestBean(){
        buyGoodsNum = 1;
        paymentReturnUrl = "http://www.app.example/paysuccess";
        platformType = "Android";
    }
}
