/*
 * A generic holder that wraps a single list of T in the ListData field.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BaseListData<T> {

    public List<T> ListData;

}
