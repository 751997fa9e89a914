package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A search word (history, hot or suggested).
 */
public class Search implements Serializable {

    public String searchKeyWord;

    public String getSearchKeyWord() {
        return searchKeyWord;
    }
}
