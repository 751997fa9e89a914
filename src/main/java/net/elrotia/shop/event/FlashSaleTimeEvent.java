/*
 * Event holding one long time value, fixed at construction with no setter.
 */
package net.elrotia.shop.event;

public class FlashSaleTimeEvent {
   private long time;
    public FlashSaleTimeEvent(long time) {
        this.time=time;
    }
    public long getTime(){
        return time;
    }
}
