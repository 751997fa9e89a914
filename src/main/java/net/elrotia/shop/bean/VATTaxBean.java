/*
 * Holds a VAT amount as an int, a tax switch flag and a tax rate as a double, and is Serializable
 * with a fixed UID.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class VATTaxBean implements Serializable {

    private static final long serialVersionUID = 3830115458878364056L;

    public int      vat;
    public boolean  taxSwitch;
    public double   taxRate;

}
