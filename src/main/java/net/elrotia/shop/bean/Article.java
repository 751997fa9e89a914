/*
 * Shared article with author details and images; click_count is a String while collection_count is
 * an int, so they need different handling.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class Article {
    public String share_id;
    public String share_content;
    public String share_title;
    public String created_at;
    public String click_count;
    public String author_name;
    public String author_avatar;
    public String author_id;
    public int is_followed;
    public int is_collection;
    public int collection_count;
    public List<Image> share_img;
}
