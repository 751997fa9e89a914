/*
 * Summary header for a review list: average score, total count, counts with text and with photos,
 * and one count per star level from five down to one. Every value is a String with a plain getter
 * and setter, so nothing here checks that the star counts add up to the total or that the values
 * are numeric.
 */
package net.elrotia.shop.bean.review;

public class ReviewListHeadResponseBean {
    /**
     * 评分平均值
     */
    private String avgScore;

    /**
     * 评论总数
     */
    private String commentTotalNum;

    /**
     * 评论有内容的数量
     */
    private String commentWithContentsNum;

    /**
     * 有图片评论总数
     */
    private String commentWithPhotosNum;
    /**
     * 5星评论数
     */
    private String commentWithFiveStarNum;
    /**
     * 4星
     */
    private String commentWithFourStarNum;
    /**
     * 3星
     */
    private String commentWithThreeStarNum;

    /**
     * 2星
     */
    private String commentWithTwoStarNum;

    /**
     * 1星
     */
    private String commentWithOneStarNum;

    /**
     * Returned as stored text; numeric use needs parsing, and Double.parseDouble throws on null or
     * non-numeric text.
     */
    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Also text; to get a share, parse both values, e.g. five-star "12" over total "40" gives 12.0
     * / 40.0 = 0.3, and a total of "0" must be checked first to avoid dividing by zero.
     */
    public String getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(String commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }

    public String getCommentWithContentsNum() {
        return commentWithContentsNum;
    }

    public void setCommentWithContentsNum(String commentWithContentsNum) {
        this.commentWithContentsNum = commentWithContentsNum;
    }

    public String getCommentWithPhotosNum() {
        return commentWithPhotosNum;
    }

    public void setCommentWithPhotosNum(String commentWithPhotosNum) {
        this.commentWithPhotosNum = commentWithPhotosNum;
    }

    /**
     * Each star count is set on its own; no setter updates the total or the other counts.
     */
    public String getCommentWithFiveStarNum() {
        return commentWithFiveStarNum;
    }

    public void setCommentWithFiveStarNum(String commentWithFiveStarNum) {
        this.commentWithFiveStarNum = commentWithFiveStarNum;
    }

    public String getCommentWithFourStarNum() {
        return commentWithFourStarNum;
    }

    public void setCommentWithFourStarNum(String commentWithFourStarNum) {
        this.commentWithFourStarNum = commentWithFourStarNum;
    }

    public String getCommentWithThreeStarNum() {
        return commentWithThreeStarNum;
    }

    public void setCommentWithThreeStarNum(String commentWithThreeStarNum) {
        this.commentWithThreeStarNum = commentWithThreeStarNum;
    }

    public String getCommentWithTwoStarNum() {
        return commentWithTwoStarNum;
    }

    public void setCommentWithTwoStarNum(String commentWithTwoStarNum) {
        this.commentWithTwoStarNum = commentWithTwoStarNum;
    }

    public String getCommentWithOneStarNum() {
        return commentWithOneStarNum;
    }

    public void setCommentWithOneStarNum(String commentWithOneStarNum) {
        this.commentWithOneStarNum = commentWithOneStarNum;
    }
}
