/*
 * Wraps a list of payment-method items under data; the list reference is stored as passed to the
 * constructor or setter, so callers share it.
 */
package com.garsatix.client.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 支付方式结构体
 */
public class LPPayMethodsBean implements Serializable {
    private List<LPPayMethodsItemBean> data;

    public LPPayMethodsBean(List<LPPayMethodsItemBean> data) {
        this.data = data;
    }

    public List<LPPayMethodsItemBean> getData() {
        return data;
    }

    public void setData(List<LPPayMethodsItemBean> data) {
        this.data = data;
    }
}
