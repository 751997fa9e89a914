/*
 * Wraps a list of AddressAreaListInfo entries under the name states, with no logic.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class StateBean{

    public List<AddressAreaListInfo> states;
}
