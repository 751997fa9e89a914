/*
 * Represents one coin log entry, with time, amount and type name as strings plus the boolean zf,
 * all behind plain getters and setters.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsRecords implements Serializable {

    private String log_time;
    private String log_amount;
    private String log_type_name;
    //是否收入
    private boolean zf;

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getLog_amount() {
        return log_amount;
    }

    public void setLog_amount(String log_amount) {
        this.log_amount = log_amount;
    }

    public String getLog_type_name() {
        return log_type_name;
    }

    public void setLog_type_name(String log_type_name) {
        this.log_type_name = log_type_name;
    }

    /**
     * Follows the isXxx boolean getter convention, so bean-style tools see a property named zf.
     */
    public boolean isZf() {
        return zf;
    }

    public void setZf(boolean zf) {
        this.zf = zf;
    }
}
