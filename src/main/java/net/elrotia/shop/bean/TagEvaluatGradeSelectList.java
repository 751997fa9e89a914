/*
 * Ties a tag list to the FlowLayout showing it and to the chosen rating, which starts at 0.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

import com.elrotia.widgets.flow.FlowLayout;

public class TagEvaluatGradeSelectList implements Serializable {
	public List<TagEvaluateGrade> list;
	public FlowLayout flowTags;
	public int currentRating = 0;
}
