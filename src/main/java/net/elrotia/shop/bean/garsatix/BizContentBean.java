/*
 * Holds two lists of PayChannelItemBean, ofChannels and opChannels, carried inside
 * PayChannelListBean.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;
import java.util.List;

public class BizContentBean implements Serializable {

    public List<PayChannelItemBean> ofChannels;
    public List<PayChannelItemBean> opChannels;
}
