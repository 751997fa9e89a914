/*
 * An empty marker object with no fields, so its type alone carries meaning.
 */
package net.elrotia.shop.event;

public class ContinueSearch {
    public ContinueSearch() {
    }

}
