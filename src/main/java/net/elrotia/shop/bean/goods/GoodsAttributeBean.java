/*
 * Parses the attribute filter data of a goods search with Gson, as brand and attribute lists, and
 * keeps per-item selection state for the UI. Each brand and each attribute carries its own pivot
 * object, and an attribute holds a list of selectable values. Numeric ids are stored as ints and
 * returned as strings, so a missing key reads as "0" rather than null. A value can also hold the
 * TextView and ImageView that show it, so that selection changes can update those views directly.
 */
package net.elrotia.shop.bean.goods;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsAttributeBean implements Serializable {

    private List<BrandsBean> brands;
    private List<AttributesBean> attributes;

    /**
     * Returns the parsed list itself, not a copy, so changes made by callers show up in this bean.
     */
    public List<BrandsBean> getBrands() {
        return brands;
    }


    public List<AttributesBean> getAttributes() {
        return attributes;
    }


    public static class BrandsBean implements Serializable{

        @SerializedName("brand_apply")
        private int brandApply;
        @SerializedName("brand_class")
        private String brandClass;
        @SerializedName("brand_id")
        private int brandId;
        @SerializedName("brand_initial")
        private String brandInitial;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("brand_pic")
        private String brandPic;
        @SerializedName("brand_recommend")
        private int brandRecommend;
        @SerializedName("brand_rewrite")
        private String brandRewrite;
        @SerializedName("brand_sort")
        private int brandSort;
        @SerializedName("store_id")
        private int storeId;
        @SerializedName("class_id")
        private int classId;
        @SerializedName("show_type")
        private int showType;
        private PivotBean pivot;

        /**
         * Not annotated, so Gson reads it from a JSON key named isSelect if one is present;
         * otherwise it starts false.
         */
        private boolean isSelect;
        private String image;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Converts the int id with String.valueOf; for example, when brand_id is absent the field
         * stays 0 and this returns "0".
         */
        public String getBrandId() {
            return String.valueOf(brandId);
        }

        public String getBrandName() {
            return brandName;
        }

        /**
         * Links the brand to a category id; it is parsed but has no accessors.
         */
        public static class PivotBean implements Serializable{

            @SerializedName("gc_id")
            private int gcId;
            @SerializedName("brand_id")
            private int brandId;

        }
    }

    /**
     * One filterable attribute, holding its name, a raw attr_value string and the list of values
     * that can be picked.
     */
    public static class AttributesBean implements Serializable{

        @SerializedName("attr_id")
        private int attrId;
        @SerializedName("gc_id")
        private int gcId;
        @SerializedName("type_id")
        private int typeId;
        @SerializedName("attr_sort")
        private int attrSort;
        @SerializedName("attr_show")
        private int attrShow;
        @SerializedName("attr_name")
        private String attrName;
        @SerializedName("attr_value")
        private String attrValue;
        private PivotBeanX pivot;
        private List<ValuesBean> values;

        /**
         * Like the brand id, the int is turned into text, so a missing attr_id gives "0".
         */
        public String getAttrId() {
            return String.valueOf(attrId);
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue(){
            return attrValue;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public static class PivotBeanX implements Serializable{

            @SerializedName("gc_id")
            private int gcId;
            @SerializedName("attr_id")
            private int attrId;

        }

        /**
         * One value of an attribute, with a selection flag and references to the views that
         * display it.
         */
        public static class ValuesBean implements Serializable{

            @SerializedName("attr_value_id")
            private int attrValueId;
            @SerializedName("attr_id")
            private int attrId;
            @SerializedName("attr_value_name")
            private String attrValueName;
            @SerializedName("type_id")
            private int typeId;
            @SerializedName("attr_value_sort")
            private int attrValueSort;
            /**
             * Both view references are transient, so Java serialization and Gson skip them, and a
             * copy rebuilt from either starts with both set to null until the setters run again.
             */
            private transient TextView attrValueSelectTv;
            private transient ImageView attrValueSelectImg;

            /**
             * Plain field, so it is written and read along with the parsed data, unlike the view
             * references above.
             */
            private boolean isSelect;

            public ImageView getAttrValueSelectImg(){
                return attrValueSelectImg;
            }

            public TextView getAttrValueSelectTv(){
                return attrValueSelectTv;
            }

            public void setAttrValueSelectImg(ImageView img){
                attrValueSelectImg = img;
            }

            public void setAttrValueSelectTv(TextView tv){
                attrValueSelectTv = tv;
            }


            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Returns the int id as text, for example 12 becomes "12".
             */
            public String getAttrValueId(){
                return String.valueOf(attrValueId);
            }


            public String getAttrValueName() {
                return attrValueName;
            }

        }
    }
}
