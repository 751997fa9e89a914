/*
 * Evaluation tags grouped by rating, one list per grade from grade_1 to grade_5, so a rating picks
 * its list by number.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TagEvaluatGradeList implements Serializable {
	public ArrayList<TagEvaluateGrade> grade_1;
	public ArrayList<TagEvaluateGrade> grade_2;
	public ArrayList<TagEvaluateGrade> grade_3;
	public ArrayList<TagEvaluateGrade> grade_4;
	public ArrayList<TagEvaluateGrade> grade_5;
}
