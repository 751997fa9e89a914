/*
 * Holds a timeout and an sn value. toString prints both and wraps sn in single quotes, e.g.
 * VerifyCodeBean{timeout=60, sn='x'}.
 */
package net.elrotia.shop.bean;

public class VerifyCodeBean {

    public int timeout;
    public String sn;

    @Override
    public String toString() {
        return "VerifyCodeBean{" +
                "timeout=" + timeout +
                ", sn='" + sn + '\'' +
                '}';
    }
}
