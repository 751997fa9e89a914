/*
 * One logistics entry: a time string and its message.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class LogisticsInfoItem implements Serializable {
    public String time;
    public String msg;
}
