/*
 * One order station-letter: its id, text, source, link target, read flag, sender avatar and
 * creation time, with no behaviour.
 */
package net.elrotia.shop.bean;

public class MessageOderListBean  {

    public long id;
    public String title;
    public String content;
    public String sourceType;
    public int sourceId;
    public int linkType;
    public String linkValue;
    public boolean hasRead;
    public String senderAvatar;
    public String createTime;
}
