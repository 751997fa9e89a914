/*
 * Groups topic, subject and shared article lists with an int allowPost flag.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class LifeStyleResult {
    public List<Topic> topicList;
    public List<Subject> subjectList;
    public List<Article> shareList;
    public int allowPost;
}
