/*
 * Serializable holder of a prepayment state, ratio and merge-commit support flag.
 */
package com.elrotia.data.gxbean.goods;

import java.io.Serializable;

public class PrepaymentBean implements Serializable {

    public int state;
    public double prepaymentRatio;//预付款比例
    public boolean isSupportMergeCommit;
}
