package net.elrotia.shop.bean;

/**
 * <p>Description: 售后列表_单项</p>
 */
public class AfterSalesListBean {

    /**
     * The codes are sparse (0, 100, 200), so compare against these exact values.
     */
    public int status;  //售后状态，退款失败=0,拒绝退款=100,退款成功=200
    public String applyCode;  //售后编号
    public String createAt;  //创建时间
    public int salePrice;  //价格
    public String title;  //标题
    public int applyCount;  //申请数量
    public String image;  //图片
    public long applyId;  //申请单id

}
