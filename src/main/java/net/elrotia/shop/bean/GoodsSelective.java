package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommendation entry. goods_id is the main item and rec_list holds the goods recommended with
 * it. cate equal to "KCP" marks that type, and any other value means the other kind.
 */
public class GoodsSelective implements Serializable {

  public String goods_id;//主销商品ID
  public String selected_goods_id;//被推荐商品ID
  public String goods_image;//图片
  public String goods_image_url;//图片
  public String goods_name;//名称
  public String goods_promotion_price;//现价
  public List<SimpleGoodsDetail> rec_list;//推荐的商品列表
  public String short_desc;//描述
  public int sham_goods_fav;//点赞
  public int sham_goods_collect;//心
  public String sham_goods_salenum;//销量
  public String goods_logistics_type;//物流类型
  //收藏状态
  public int collect_status;
  //商品类型, KCP表示是KCP全球免税商品,其它:KCC的产品
  public String cate;


}
