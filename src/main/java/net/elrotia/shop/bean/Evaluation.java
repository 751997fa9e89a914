/*
 * Holds one review with its text, score, counts and avatar, plus a list of EvaluationImage entries
 * that give several image sizes.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class Evaluation implements Serializable {
    public String comment_id;
    public String geval_content;
    public String geval_addtime_date;
    public String geval_frommembername;
    public int geval_scores;
    public String geval_explain;
    public List<EvaluationImage> geval_image_arr;
    public String member_avatar;
    public String content_id;
    public int favourNum;
    public int is_favorate;
    public int replyNum;

    /**
     * Non-static inner class, so building one directly needs an Evaluation instance, as in
     * evaluation.new EvaluationImage().
     */
    public class EvaluationImage implements Serializable {
        public String big_image;
        public String small_image;
        public String image_1024;
        public String image_720;
        public String image_360;
        public String image_240;
    }
}
