/*
 * Mutable cache settings: a duration given as a Long count with a TimeUnit, plus a forceCacheNoNet
 * switch. The defaults are zero nanoseconds with the switch on.
 */
package net.elrotia.shop.bean;

import java.util.concurrent.TimeUnit;

public class CacheConfigInfo {

    private TimeUnit timeUnit = TimeUnit.NANOSECONDS;

    private Long time = 0L;

    private boolean forceCacheNoNet = true;

    public Long getTime() {
        return time;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public boolean isForceCacheNoNet() {
        return forceCacheNoNet;
    }

    public void setForceCacheNoNet(boolean forceCacheNoNet) {
        this.forceCacheNoNet = forceCacheNoNet;
    }

    /**
     * time is a boxed Long, so null can be stored here and getTime returns it unchanged.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
