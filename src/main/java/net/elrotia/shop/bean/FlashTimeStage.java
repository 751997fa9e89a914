/*
 * Holds the begin and end strings of one time stage.
 */
package net.elrotia.shop.bean;

public class FlashTimeStage {
	public String begin;
	public String end;
}
