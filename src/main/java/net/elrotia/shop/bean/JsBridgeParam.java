package net.elrotia.shop.bean;

public class JsBridgeParam {
    public String share_url;//分享url
    public String share_pic;//分享图片
    public String share_content;//分享内容
    /**
     * String flag: "1" finishes the current page, "0" keeps it.
     */
    public String needFinish;//视图状态，整型字符串 视图状态，1finish当前页面, 0不finish当前页面
    public String ref_id;//商品id
    public String title;//标题
    public String url;//页面url
    public String action; // api接口
    public String gc_name; //  分享参数
    public String tst; // 当前js中参数 _st_ 的值
    public String keywords; // 提交商品列表页 用户输入的搜索关键词
    /**
     * Includes the currency symbol, e.g. "$5", so strip the symbol before parsing.
     */
    public String freeAirtimeAmount; // 包含币种符号,如:$5
}
