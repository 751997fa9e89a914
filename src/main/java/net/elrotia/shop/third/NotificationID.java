package net.elrotia.shop.third;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A new number for each push notification (and its pending intent), so a notification never
 * replaces an earlier one.
 */
public class NotificationID {

    private static final AtomicInteger c = new AtomicInteger(0);

    public static int getID() {
        return c.incrementAndGet();
    }
}
