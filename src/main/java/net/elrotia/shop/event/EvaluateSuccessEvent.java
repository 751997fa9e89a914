/*
 * Empty event. Receivers match on the class, which carries no data.
 */
package net.elrotia.shop.event;

//商品评价成功
public class EvaluateSuccessEvent {
    public EvaluateSuccessEvent() {

    }
}
