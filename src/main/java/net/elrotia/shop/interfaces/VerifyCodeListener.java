/*
 * Verify-code callbacks: success with data, failure with message and type, completion.
 */
package net.elrotia.shop.interfaces;

import net.elrotia.shop.bean.VerifyCodeBean;

public interface VerifyCodeListener {
    void success(VerifyCodeBean data);
    void fail(String err,int type);
    void complete();
}
