/*
 * Callback receiving a new `int` position.
 */
package net.elrotia.shop.callback;

public interface PositionChangeCallback {
    void changePos(int pos);
}
