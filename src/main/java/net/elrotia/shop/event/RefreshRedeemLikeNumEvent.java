/*
 * Same fields as RefreshLikeNumEvent, but a separate class, so receivers of one never get the
 * other.
 */
package net.elrotia.shop.event;

public class RefreshRedeemLikeNumEvent {
    public int likeNum;
    public String selectedGoodsId;
    public RefreshRedeemLikeNumEvent(int likeNum,String selectedGoodsId) {
        this.likeNum=likeNum;
        this.selectedGoodsId=selectedGoodsId;
    }
}
