package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class AfterSaleOperationType implements Serializable {
    /**
     * Unset flags read 0, which differs from the value 1 described below.
     */
    public int if_accept;
    public int if_appeal;//1 if_appeal 状态标识 返回 1
    public int if_cancel;//1 if_cancel 状态标识 返回 1
    public int if_may_address;//1 if_may_address 状态标识 返回 1
}
