/*
 * One scene block with title, subtitle, content and image plus its goods; TopGoodsSceneDetails
 * holds a list of these.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 好物场景列表
 *
 */
public class TopGoodsScene implements Serializable {
	public String id;
	public String title;
	public String subtitle;//更多文字描述
	public String content;
	public String app_image_url;
	public List<Goods> goods_list;
}
