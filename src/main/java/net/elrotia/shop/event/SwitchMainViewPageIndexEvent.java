/*
 * Holds one int index set by the constructor.
 */
package net.elrotia.shop.event;

public class SwitchMainViewPageIndexEvent {
    public int index;

    public SwitchMainViewPageIndexEvent(int index) {
        this.index = index;
    }

}
