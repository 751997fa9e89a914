/*
 * Bundles a VerifyPhoneInfo with an int id and an int position. The constructor's first parameter
 * fills the verifyPhoneInfo field even though its name differs.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.VerifyPhoneInfo;

/**
 * Function: 提交手机号
 */
public class VerifyAccountPhoneEvent {
    public VerifyPhoneInfo verifyPhoneInfo;
    public int id;
    public int position;

    public VerifyAccountPhoneEvent(VerifyPhoneInfo verifyAccountPhoneBean, int id, int position) {
        this.verifyPhoneInfo = verifyAccountPhoneBean;
        this.id = id;
        this.position = position;
    }
}
