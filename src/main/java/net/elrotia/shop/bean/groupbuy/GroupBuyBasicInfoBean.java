/*
 * Holds the banner images listed for a group-buy activity.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

public class GroupBuyBasicInfoBean implements Serializable {
    public List<GroupBuyBannerBean> actImgList;
}
