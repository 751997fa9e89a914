/*
 * Profile of the person being rated: id, type, name, avatar and mobile number.
 */
package net.elrotia.shop.bean.driver;

import java.io.Serializable;

public class DriverCommentUserBean implements Serializable{
    public String bodyId;
    public String bodyType;
    public String bodyName;
    public String bodyAvatar;
    public String mobileNo;
}
