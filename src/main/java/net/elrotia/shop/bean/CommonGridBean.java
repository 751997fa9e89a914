/*
 * A titled grid section that holds its list of grid items.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class CommonGridBean {
    public String title;
    public List<CommonGridItemBean> list;
}
