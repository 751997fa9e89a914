/*
 * One entry of BizContentBean's channel lists: codes, logo, display name and other strings, plus a
 * list of string parameters.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;
import java.util.List;

public class PayChannelItemBean implements Serializable {
    public String channelCode;
    public String channelLogo;
    public String displayName;
    public String orgCode;
    public String payBill;
    public String paySN;
    public String callBackUrl;
    public List<String> channelParam;
}
