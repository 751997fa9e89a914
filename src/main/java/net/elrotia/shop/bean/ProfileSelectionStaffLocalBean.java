package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A staff member picked on the profile page.
 */
public class ProfileSelectionStaffLocalBean implements Serializable {

    public String id;
    public String name;
}
