/*
 * A brand listing with a total count, display switches and the brands themselves. Every number and
 * flag is a boxed type, so any of them can be null when unset instead of zero or false.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * <p>Description: 品牌分类 </p>
 */
public class BrandInfor {
    public Integer total;
    public BrandsSettingsBean brandsSettings;
    public List<BrandsBean> brands;

    public static class BrandsSettingsBean {
        public Boolean webShow;
        public Boolean appShow;
        public Boolean moreShow;
    }

    public static class BrandsBean {

        public Integer id;
        public Integer index;
        public String name;
        public String NameCN;
        public String logo;
        public Integer linkType;
        public String linkValue;
    }
}
