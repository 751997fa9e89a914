/*
 * One search suggestion entry with an id, a label and a value.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * Search auto word
 */
public class SearchSuggest implements Serializable {
    public String id;
    public String label;
    public String value;

}
