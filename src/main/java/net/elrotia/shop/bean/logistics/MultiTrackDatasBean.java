/*
 * Links one bizOrderNo to a list of NewNodeInfos waybills, where NewTrackDatasBean holds a single
 * waybill.
 */
package net.elrotia.shop.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class MultiTrackDatasBean implements Serializable {

    public String bizOrderNo;
    public List<NewNodeInfos> waybillList;
}
