/*
 * Scene detail page: banner, title, subtitle, content, creation date and nested TopGoodsScene
 * blocks.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 *
 * 好物场景详情
 *
 */
public class TopGoodsSceneDetails {
    public String create_date;
    public String content;
    public String app_banner_url;
    public String title;
    public String subtitle;
    public List<TopGoodsScene> block_content;
}
