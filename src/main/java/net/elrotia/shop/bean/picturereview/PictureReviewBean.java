/*
 * One review with score, text, image list and counts, held in public fields with no logic.
 */
package net.elrotia.shop.bean.picturereview;

import java.io.Serializable;
import java.util.List;

public class PictureReviewBean implements Serializable {
    public String commentId;
    public String goodsId;
    public float score;
    public String content;
    public List<String> imgList;
    /**
     * 点赞数
     */
    public int appreciateNum;
    /**
     * 评论数
     */
    public int replyNum;

    /**
     * 是否点赞
     */
    public boolean isAppreciate;
    /**
     * Stored apart from commentId; nothing here ties the two ids together.
     */
    public String commentContentsId;

}
