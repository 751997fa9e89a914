package net.elrotia.shop.http;

import com.elrotia.data.module.CountryInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.bean.BaseRequestData;
import net.elrotia.shop.bean.CodRulesBean;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.OrderCheckPayStatusBean;
import net.elrotia.shop.bean.OrderMyVoucherBean;
import net.elrotia.shop.bean.RewardsNodeBean;
import net.elrotia.shop.bean.SpendSaveInfoBean;
import net.elrotia.shop.bean.VerifyCodeBean;
import net.elrotia.shop.bean.VerifyPhoneInfo;
import net.elrotia.shop.bean.VoucherGoodsBean;
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * api请求地址
 */

public interface ApiServer {

    /**
     * 国家列表
     */

    @GET("regions")
    Observable<BaseRequestData<List<CountryInfo>>> getCountryList(@QueryMap Map<String, Object> params);

    /**
     * 获取验证
     */
    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseRequestData<VerifyCodeBean>> getVerifyCode(@Field("region") String region, @Field("phone") String phone, @Field("type") int type);

    /**
     * 获取邮箱验证码
     */
    @FormUrlEncoded
    @POST("email/code")
    Observable<BaseRequestData<VerifyCodeBean>> getVerifyCodeEmail(@Field("email") String email, @Field("type") int type);

    /**
     * 验证手机号码
     */
    @FormUrlEncoded
    @POST("account/phone")
    Observable<BaseRequestData<VerifyPhoneInfo>> verifyAccountPhone(@Field("phone") String phone, @Field("code") String code, @Field("sn") String sn);

    /**
     * cod
     */
    @GET("cod-rules")
    Observable<BaseRequestData<CodRulesBean>> getCodRules();

    /**
     * Relative path, resolved against the Retrofit base URL including its path segment. A path
     * that starts with "/" would resolve from the host root instead. The
     * call takes no parameters, so every request targets the same resource. Like the other calls
     * here, nothing is sent until the returned Observable is subscribed, and each subscription
     * sends its own request.
     */
    @GET("rewards-node")
    Observable<BaseRequestData<RewardsNodeBean>> getRewardsNodeBean();

    /**
     * 检测是否支付成功 下单后
     */
    @GET("bill-order-pay/{bill_id}")
    Observable<BaseRequestData<OrderCheckPayStatusBean>> checkOrderStatus(@Path("bill_id") long orderNumber);

    /**
     * COD检测是否支付成功 下单后
     */
    @GET("bill-order-pay/{bill_id}")
    Observable<BaseRequestData<OrderCheckPayStatusBean>> checkCodOrderStatus(@Path("bill_id") long orderNumber, @QueryMap HashMap<String, String> params);

    /**
     * 搜索反馈
     */
    @FormUrlEncoded
    @POST("search/feedback")
    Observable<BaseRequestData<Object>> searchFeedback(@FieldMap Map<String, Object> params);

    /**
     * 获取订单代金券
     */
    @FormUrlEncoded
    @POST("bill-vouchers")
    Observable<BaseRequestData<OrderMyVoucherBean>> getOrderMyVoucher(@FieldMap HashMap<String, Object> params);

    /**
     * 查询热销商品
     */
    @GET("top-sale/listings")
    Observable<BaseRequestData<List<GoodsInfo>>> getGoodsTopSale(@QueryMap Map<String, Object> params);

    /**
     * 查询首页的活动商品
     */
    @GET("v2/listings/selected-deals")
    Observable<BaseRequestData<List<GoodsInfo>>> getHomeSelectedList(@QueryMap Map<String, Object> params);

    /**
     * 根据genId查询礼品券
     */
    @GET("given-voucher-gens")
    Observable<BaseRequestData<VoucherCenterDataBean>> getVoucherForGenId(@Query("genIds") String... genIds);

    /**
     * 获取活动礼品卡商品
     */
    @GET("voucher-gen/{gen_id}/listings")
    Observable<BaseRequestData<VoucherGoodsBean>> getVoucherGoodsListData(@Path("gen_id")
                                                                                  long activityId, @QueryMap Map<String, Object> params);

    /**
     * 根据genId查询礼品券，返回原始响应
     */
    @GET("given-voucher-gens")
    Observable<ResponseBody> getVoucherResponseBodyForGenId(@Query("genIds") String... genIds);

    /**
     * 获取礼品卡GEN_ID购物车信息
     */
    @GET("voucher-gen/{gen_id}/cart")
    Observable<BaseRequestData<SpendSaveInfoBean>> getVoucherShopCartData(@Path("gen_id")
                                                                                  long activityId);

    /**
     * 获取折扣购物车信息
     */
    @GET("promotion/{pro_id}/cart")
    Observable<BaseRequestData<SpendSaveInfoBean>> getDiscountShopCartData(@Path("pro_id")
                                                                                   long activityId);

    /**
     * 获取活动折扣ID商品
     */
    @GET("promotion/{pro_id}/listings")
    Observable<BaseRequestData<VoucherGoodsBean>> getDiscountGoodsListData(@Path("pro_id")
                                                                                   long activityId, @QueryMap Map<String, Object> params);

    /**
     * bkash支付
     */
    @FormUrlEncoded
    @POST("bill-order-pay/{bill_id}/bkash")
    Observable<ResponseBody> billOrderPayBash(@Path("bill_id") String bill_id, @FieldMap Map<String, Object> body);

    /**
     * 领取礼品券
     */
    @FormUrlEncoded
    @POST("voucher")
    Observable<BaseRequestData<VoucherMineBean>> earnedVoucher(@Field("genId") long genId);
}
