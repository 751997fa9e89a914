/*
 * Declares calls to enter and leave full-screen and tiny-window player modes, with boolean results
 * for both exits.
 */
package net.elrotia.shop.part.goods;

public interface IDetailsVideoPlayerMode {
    void enterFullScreen();

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow(boolean disMissLooper);
}
