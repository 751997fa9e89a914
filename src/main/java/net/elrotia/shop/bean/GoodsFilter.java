/*
 * Holds goods filter choices (brand, price range, attribute values and category) and defines
 * equality so two sets of choices can be compared. equals compares the brand, both price bounds,
 * the category id, and the attrs map by attr_value_id. promotionType and logisticsType are left
 * out of the comparison.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.Map;

import net.elrotia.shop.common.KiliUtils;

public class GoodsFilter implements Serializable {
    public String brandId = ""; //品牌id
    public String priceFrom = "";
    public String priceTo = "";
    public int promotionType; // 商品促销类型 0普通 1团购
    public int logisticsType; // 商品物流类型 0普通 1klmall
    public Map<String, GoodsAttrValue> attrs; //商品筛选属性
    public String filterCategoryId = ""; //商品分类id

    /**
     * Stores the arguments as given and replaces the "" initializers, so a null argument stays
     * null. promotionType and logisticsType remain 0.
     */
    public GoodsFilter(String brandId, String priceFrom, String priceTo, Map<String, GoodsAttrValue> attrs, String filterCategoryId) {
        this.brandId = brandId;
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.attrs = attrs;
        this.filterCategoryId = filterCategoryId;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                // Against null, a filter counts as equal only when all its choices are unset. That
                // means brand, both prices and category are empty per KiliUtils.isEmpty, and attrs
                // is null or empty.
                if (KiliUtils.isEmpty(brandId) && KiliUtils.isEmpty(priceFrom) && KiliUtils.isEmpty(priceTo) && (attrs == null || attrs.size() == 0) && KiliUtils.isEmpty(filterCategoryId)) {
                    //筛选条件都为空
                    return true;
                } else {
                    return false;
                }
            } else {
                // Any exception ends in the catch, which prints it and returns false. Examples are
                // a failed cast for a non-GoodsFilter argument, or equals called on a null price,
                // category or attr_value_id.
                GoodsFilter of = (GoodsFilter) obj;
                boolean attrIsSame = true;
                // Both attrs must hold the same number of entries, and every entry of the other
                // filter's attrs must exist here with the same attr_value_id. When this filter's
                // attrs is null, the other filter must have no attributes either.
                if (attrs == null) {
                    attrIsSame = of.attrs == null || of.attrs.size() == 0;
                } else {
                    if (of.attrs == null || of.attrs.size() == 0 || of.attrs.size() != attrs.size()) {
                        return false;
                    }
                    for (Map.Entry<String, GoodsAttrValue> entry : of.attrs.entrySet()) {
                        String k = entry.getKey();
                        GoodsAttrValue v = entry.getValue();
                        //如果其中一个不等的话就是不等的
                        if (!(attrs.containsKey(k) && attrs.get(k).attr_value_id.equals(v.attr_value_id))) {
                            attrIsSame = false;
                            break;
                        }
                    }
                }
                // An empty brand here matches only an empty brand there; otherwise the ids must be
                // equal. For example, "12" vs "12" matches and "12" vs "" does not.
                boolean brandIsNull = KiliUtils.isEmpty(brandId) ? KiliUtils.isEmpty(of.brandId) : brandId.equals(of.brandId);
                if (attrIsSame && brandIsNull && priceFrom.equals(of.priceFrom) && priceTo.equals(of.priceTo) && filterCategoryId.equals(of.filterCategoryId)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
