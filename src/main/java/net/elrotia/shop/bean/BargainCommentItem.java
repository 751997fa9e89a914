/*
 * One comment with its author, score, text, like and reply counts, a long creation time and a list
 * of media strings.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainCommentItem {
  public String commentId;
  public String userId;
  public String memberName;
  public String memberAvatar;
  public int commentScore;
  public String commentContents;
  public String commentContentsId;
  public int commentFavourNum;
  public int commentReplyNum;
  public long commentCreatedAt;
  // 点评权重值
  public int commentWeightValue;
  public List<String> commentMediaList;
}
