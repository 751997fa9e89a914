/*
 * Serializable holder for one delivery address, with public fields read and written directly and
 * no logic of its own; besides the street and phone fields it carries area and city identifiers
 * and a set of dlyp fields.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing a field makes earlier serialized copies unreadable.
 */
public class Address implements Serializable{
    /**
     * address' id
     */
    public String address_id;
    /**
     * user's id
     */
    public String member_id;
    public String true_name;
    public String last_name;
    /**
     * Area id
     */
    public String area_id;
    /**
     * Area description info
     */
    public String area_info;
    /**
     * Detailed address
     */
    public String address;
    /**
     * address tel
     */
    public String tel_phone;
    /**
     * address mobile phone
     */
    public String mob_phone;
    public String recvier_phone;
    /**
     * is default
     */
    public int is_default;
    public int is_free_delivery_fee;

    /**
     * Country code
     */
    public String country_code;
    public String city_name;
    public String city_id;
    public String area_name;
    public String area;
    public String area_code;
    public String area_code_new;
    public String area_first;
    public String area_second;
    public int has_free_nearby;
    /**
     * membership-toopick name
     */
    public String dlyp;
    public int dlyp_id;
    /**
     * membership-toopick address
     */
    public String dlyp_address;
    public String dlyp_mobile;
    public String dlyp_address_name;
}
