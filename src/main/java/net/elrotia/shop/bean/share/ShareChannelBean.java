/*
 * Pairs a share channel's display name with an `int` icon value, both set once by the constructor
 * and left as public mutable fields.
 */
package net.elrotia.shop.bean.share;

public class ShareChannelBean {
    public String channelName;
    public int channelIcon;

    public ShareChannelBean(String channelName, int channelIcon) {
        this.channelName = channelName;
        this.channelIcon = channelIcon;
    }
}
