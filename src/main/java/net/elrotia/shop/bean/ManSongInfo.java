/*
 * Carries one promotion's id, name and time window as strings, plus its list of rule entries.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ManSongInfo implements Serializable {
    public String mansong_id;
    public String end_time;
    public String start_time;
    public String mansong_name;
    public List<ManSongRules> rules;
}
