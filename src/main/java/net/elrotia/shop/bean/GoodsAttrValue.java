package net.elrotia.shop.bean;

import android.widget.ImageView;
import android.widget.TextView;
import java.io.Serializable;

/**
 * A value of a goods filter attribute; the views showing it are kept while it is chosen.
 */
public class GoodsAttrValue implements Serializable {

    public String attr_id;
    public String attr_value_id;
    public String attr_value_name;
    public boolean isSelected;
    public transient ImageView attrValueSelectImg;
    public transient TextView attrValueSelectTv;

    public String getAttr_id() {
        return attr_id;
    }
}
