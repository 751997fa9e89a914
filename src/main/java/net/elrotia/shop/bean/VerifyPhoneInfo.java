/*
 * Holds one contact value with its type, its verified and credential flags, and its creation and
 * verification times as strings.
 */
package net.elrotia.shop.bean;

public class VerifyPhoneInfo {

    public int     id;
    public int     type;
    public String  value;
    public boolean verified;
    public String  timeCreated;
    public String  timeVerified;
    public boolean credential;
}
