package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A chosen specification: its value ids and names.
 */
public class Spec implements Serializable {

    public String specID;
    public String specName;

    public void setSpecID(String specID) {
        this.specID = specID;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
