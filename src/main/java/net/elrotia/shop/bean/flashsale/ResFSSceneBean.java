/*
 * Holds one flash sale time slot: status, visibility flag, label, remaining time, and date and
 * hour strings.
 */
package net.elrotia.shop.bean.flashsale;

import java.io.Serializable;

public class ResFSSceneBean implements Serializable {
    public int status;
    public boolean show;//2/3/4：show；0/1：hide

    public String text;
    public long remain_msec;
    public String date;
    public String hour;
}
