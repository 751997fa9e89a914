/*
 * Event wrapping a ShareProductBean. The bean is kept by reference, so changes made to it after
 * the event is built are seen by whoever reads the event.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.review.ShareProductBean;

public class ShareGoodsEvent {

    private ShareProductBean mShareProductBean;

    public ShareGoodsEvent(ShareProductBean shareProductBean) {
        mShareProductBean = shareProductBean;
    }

    public ShareProductBean getShareProductBean() {
        return mShareProductBean;
    }

    public void setShareProductBean(ShareProductBean shareProductBean) {
        mShareProductBean = shareProductBean;
    }
}
