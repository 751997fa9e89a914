/*
 * One evaluation tag with grade, text and use count; isSelect holds the on-screen choice.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class TagEvaluateGrade implements Serializable {
	public String tagId; //id
	public String tagGrade;
	public String tagContents; //标签名称
	public boolean isSelect;
	public int tagUseNum;
}
