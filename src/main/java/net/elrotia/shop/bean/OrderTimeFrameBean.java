/*
 * Serializable holder of selectable time options, each a numeric value with display text, plus a
 * timeSelected number.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据地址、订单状态查看是否需要提供预计收货时间
 */

public class OrderTimeFrameBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 5892819656938047917L;

    public static class TimeOptionsBean implements Serializable {
        private static final long serialVersionUID = 6920270749006377753L;
        //1:选填，2:必填
        public int value;
        public String text;
    }

    public List<TimeOptionsBean> timeOptions;

    public int timeSelected;
}
