/*
 * Category tree node; subCategories nests the same type, with a check flag per node.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class SearchCategoriesBean {
    public int id;
    public boolean isCheck;
    public String name;
    public List<SearchCategoriesBean> subCategories;


}
