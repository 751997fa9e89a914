package net.elrotia.shop.interfaces;

import net.elrotia.shop.bean.FlashSalesDetailsBean;

/**
 * 规格选择弹窗回调
 */
public interface BuyActionListener {
    /**
     * 规格选择后的业务分支
     *
     * @param action 规格选择业务分支标记
     */
    void onAction(int action);

    /**
     * 业务完成后刷新数据
     */
    void onRefreshData(int skuCount, FlashSalesDetailsBean.AllSkusBean skuBean);
}
