/*
 * Data holder for an advertisement: picture, title, integer state and link.
 */
package net.elrotia.shop.bean;

public class ActiveAdv {
   
	public String pic;
	public String title;
	public int state;
	public String url;
}
