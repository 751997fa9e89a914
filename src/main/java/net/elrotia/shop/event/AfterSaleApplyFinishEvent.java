/*
 * Empty event. Receivers match on this class because it carries no data.
 */
package net.elrotia.shop.event;

public class AfterSaleApplyFinishEvent {
    public AfterSaleApplyFinishEvent() {

    }
}
