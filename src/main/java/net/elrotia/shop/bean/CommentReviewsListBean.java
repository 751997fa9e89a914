/*
 * Holds one reply in a review thread, with who wrote it and its target, plus display fields used
 * only by the list.
 */
package net.elrotia.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentReviewsListBean {
    public int id; //评论id
    public int sellerId; //卖家Id
    public String content; //评论内容
    public String updatedAt; //提交时间
    public String craetedAt; //创建时间
    public int skuReviewId; //评论id
    public String accountName; //用户名称
    public String accountAvatar; //用户头像
    public int accountId; //账户Id
    public boolean isSeller; //是否是卖家评论
    public boolean isDeleted; //是否已删除
    public boolean isAnonymous; //是否是匿名
    public String targetName; //商家名称
    public int targetId; //商家id

    /**
     * These three fields carry list display state and are marked serialize = false, so fastjson
     * leaves them out when this bean is written to JSON.
     */
    @JSONField(serialize = false)
    public ArticleItemViewLikeBean likeBean;
    @JSONField(serialize = false)
    public int articleItemViewType;  //列表项类型
    @JSONField(serialize = false)
    public ArticleDetailsBean.ArticleBean.ContentListBean contentListBean; //文章详情数据

    /**
     * Holds the like, dislike and reply counts shown on a reply item.
     */
    public static class ArticleItemViewLikeBean{
        public int likes;
        public int dislikes;
        public int likeStatus;
        public int replyCount;//回复数量

    }


}
