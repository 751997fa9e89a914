/*
 * Top-level wrapper for the flash sale detail response, with the payload under data.
 */
package net.elrotia.shop.bean.flashsale;

import java.io.Serializable;

/**
 * Flash sale详情接口
 */
public class ResFSDetailData implements Serializable{
    public ResFSDetailList data;

}
