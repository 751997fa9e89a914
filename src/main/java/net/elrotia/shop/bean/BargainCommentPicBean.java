/*
 * One comment picture, with big and small image URLs and their ids.
 */
package net.elrotia.shop.bean;

public class BargainCommentPicBean {
  public String commentImgId;
  public String commentDetailId;
  public String bigImgUrl;
  public String smallImgUrl;
  public String createTime;
}
