/*
 * One page of comments, with totals and the page position alongside the result message and code.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainCommentList {
  public String message;
  public String code;
  public int totalNum;
  public int totalPageNum;
  public List<BargainCommentItem> data;
  public int pageNo;
  public int pageSize;
}
