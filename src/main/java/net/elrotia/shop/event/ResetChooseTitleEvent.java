/*
 * Holds a single Object named project, so receivers must cast it before use.
 */
package net.elrotia.shop.event;

public class ResetChooseTitleEvent {
    public Object project;

    public ResetChooseTitleEvent(Object project) {
        this.project = project;
    }

}
