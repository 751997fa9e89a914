/*
 * Holds text snippets with an update time and a not-updated flag; each snippet has an id, a code
 * and English text.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class PerFeeSnippetsTextBean {

    public boolean isNotUpdate;
    public long updatedAt;
    public List<SnippetsBean> snippets;

    public static class SnippetsBean {

        public int id;
        public String code;
        public TextBean text;

        public static class TextBean {
            public String en;
        }
    }
}
