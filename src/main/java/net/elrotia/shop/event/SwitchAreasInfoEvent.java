/*
 * Pairs an AreasInfo with an AreasInfo.AreasBean item, and the constructor takes the item first
 * and the container second.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.AreasInfo;

public class SwitchAreasInfoEvent {
    public AreasInfo data;
    public AreasInfo.AreasBean itemData;

    public SwitchAreasInfoEvent(AreasInfo.AreasBean itemData, AreasInfo data) {
        this.data = data;
        this.itemData = itemData;
    }
}
