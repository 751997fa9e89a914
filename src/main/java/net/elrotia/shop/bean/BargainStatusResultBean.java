/*
 * Result wrapper for one BargainStatusItemBean, with a success flag, code and message.
 */
package net.elrotia.shop.bean;

public class BargainStatusResultBean {
	public boolean success;
	public BargainStatusItemBean data;
	public int resultCode;
	public String resultMsg;
}
