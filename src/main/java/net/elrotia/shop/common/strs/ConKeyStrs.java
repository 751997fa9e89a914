/*
 * Constant key strings; the class holds no logic of its own.
 */
package net.elrotia.shop.common.strs;

public class ConKeyStrs {

    public final static String pushTrack = "trackInfo";

    public final static String needOpe = "needOpe";

    public final static String keyData = "mdata";

}
