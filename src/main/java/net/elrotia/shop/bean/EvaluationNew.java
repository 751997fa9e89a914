/*
 * Holds a review in a slimmer form than Evaluation, with images given only in 1024 and 240 sizes.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class EvaluationNew {

    public String memberName;
    public String content;
    public String date;
    public String avatar;
    public int score;
    public String explain;

    public List<EvaluationImage> mediaList;

    public class EvaluationImage  {
        public String image_1024;
        public String image_240;
    }
}
