/*
 * Search response: result items, a request id, a session id, and filter data of shipped options,
 * attributes, categories and discount sales.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class SearchInfo {

    public FilterBean filter;
    public String reqId;
    public long sessionId;
    public List<SearchItemInfo> result;

    public static class FilterBean {
        public List<String> shipped;

        public List<AttributesBean> attributes;
        public List<SearchCategoriesBean> categories;
        public List<BigDiscountSalesBean> bigDiscountSales;

        /**
         * Each attribute, keyed by pid, owns a list of values, and each value has its own pvid.
         */
        public static class AttributesBean {
            public int pid;
            public String name;

            public List<ValuesBean> values;

            public static class ValuesBean {
                public int pvid;
                public String value;
            }
        }
    }


}
