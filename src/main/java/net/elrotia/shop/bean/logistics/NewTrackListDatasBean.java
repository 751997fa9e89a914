/*
 * Wraps a list of NewTrackDatasBean under the single field data.
 */
package net.elrotia.shop.bean.logistics;

import java.util.List;

public class NewTrackListDatasBean {

    public List<NewTrackDatasBean> data;
}
