/*
 * Serializable topic record, same shape as Subject but with topic_ names, every value a string.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class Topic implements Serializable {
    public String topic_id;
    public String topic_title;
    public String topic_img;
    public String topic_no;
    public String topic_status;
    public String topic_sort;
    public String created_at;
    public String updated_at;

}
