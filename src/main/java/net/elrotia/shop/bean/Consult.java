/*
 * Holds one consultation with its content, reply, date and member fields as strings; is_reply is
 * the only int and defaults to 0 when not set.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class Consult implements Serializable {
    public String mc_id;
    public String mc_content;
    public String mc_reply;
    public String mc_date;
    public String mc_reply_date;
    public String mc_addtime;
    public String member_id;
    public String member_name;
    public String mc_reply_time;
    public String mct_id;
    public int is_reply;
    public String admin_id;
    public String admin_name;

}
