/*
 * Wraps a help-bargain result with a message string about its outcome.
 */
package net.elrotia.shop.bean.bargain;

import net.elrotia.shop.bean.HelpBargainResultBean;

public class HelpBargainResultDataBean {

    public String resultMsg;
    public HelpBargainResultBean data;
}
