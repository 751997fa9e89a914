/*
 * One page of bargain goods, with paging fields and a list of items carrying activity, stock,
 * price, store and image data.
 */
package net.elrotia.shop.bean;

import java.util.ArrayList;
import java.util.List;

public class BargainGoodsBean {
  /**
   * Declared as ArrayList rather than List, so only an ArrayList can be assigned here.
   */
  public ArrayList<BargainGoodsItemBean> data;
  public int totalPageNum;
  public boolean hasMore;
  public int pageNum;

  public static class BargainGoodsItemBean {
    public long startTime;
    public String goodsListingId;
    public String actId;
    public long endTime;
    public long remainTime;
    public String goodsName;
    public String goodsNameRId;
    public long goodsNum;
    public String goodsSkuId;
    public String parentId;
    public int level;
    public long realTotalNum;
    public long goodsRemainNum;
    public int displayTotalNum;
    public String storeId;
    public String storeName;
    public int actRequireNum;
    /**
     * sonGoodsList is a single String, not a list; prices such as goodsPrice and goodsMinPrice are
     * Strings too.
     */
    public String sonGoodsList;
    public int logisticType;
    public String goodsDetail;
    public String goodsMinPrice;
    public int sort;
    public String goodsPrice;
    public String goodsDetailRId;
    public int goodsStatus;
    public String goodsId;
    public int goodsIsVirtual;
    public int buyLimit;
    public String goodsListImg;
    public List<StoreBanner> goodsImgList;
  }
}
