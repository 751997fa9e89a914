/*
 * Two constant key strings; the class holds no logic of its own.
 */
package net.elrotia.shop.common.strs;

public class SPKeyList {

    public final static String key_PushToken_and_UserToken = "PUSHANDUSERTOKEN";

    public final static String key_Get_Contact_Permission = "GETCONTACTPERMISSION";

}
