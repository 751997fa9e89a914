/*
 * Wraps a list of CoinsRecords; getList returns the same list object it holds, or null before
 * setList is called.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CoinsRecordsList implements Serializable {

    private ArrayList<CoinsRecords> list;

    public ArrayList<CoinsRecords> getList() {
        return list;
    }

    public void setList(ArrayList<CoinsRecords> list) {
        this.list = list;
    }
}
