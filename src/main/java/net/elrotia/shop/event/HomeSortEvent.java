/*
 * Holds one flag, showTasg, which is always true after construction because the constructor never
 * changes it.
 */
package net.elrotia.shop.event;

public class HomeSortEvent {
    public boolean showTasg = true;
    public HomeSortEvent() {
    }

}
