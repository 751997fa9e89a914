/*
 * Event carrying a new like count and the id of the goods it applies to.
 */
package net.elrotia.shop.event;

public class RefreshLikeNumEvent {
   public int likeNum;
    public String selectedGoodsId;
    public RefreshLikeNumEvent(int likeNum,String selectedGoodsId) {
        this.likeNum=likeNum;
        this.selectedGoodsId=selectedGoodsId;
    }
}
