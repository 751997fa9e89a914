/*
 * Serializable response body holding two separate lists of payment channel items, ofChannels and
 * opChannels.
 */
package com.elrotia.data.module.pay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @FileName:com.elrotia.data.module.pay.bean.BizContentBean.java
 */

public class BizContentBean implements Serializable {

    public List<PayChannelItemBean> ofChannels;
    public List<PayChannelItemBean> opChannels;
}
