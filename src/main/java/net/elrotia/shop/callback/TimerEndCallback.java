/*
 * Single no-argument callback for a timer reaching its end.
 */
package net.elrotia.shop.callback;

public interface TimerEndCallback {
     void endsTime();
}
