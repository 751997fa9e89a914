/*
 * Plain holder of six public fields describing one logged action, with no behavior.
 */
package net.elrotia.shop.track;

public class Record {
    public long log_time;
    public int action_type;
    public String action_name;
    public String params;
    public String ref_type;
    public String ref_id;
}
