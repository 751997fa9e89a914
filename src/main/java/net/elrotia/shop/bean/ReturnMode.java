/*
 * Serializable return option with an int id, a description, and a contact name, phone and address;
 * the fields are plain strings with no checks.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class ReturnMode implements Serializable {
    public int return_mode_id;
    public String desc;
    public String contacts;
    public String conntacts_phone;
    public String address;

}
