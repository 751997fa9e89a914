/*
 * Event naming the flash-sale scene to update. The field is public, so any receiver can reassign
 * it.
 */
package net.elrotia.shop.event;

import net.elrotia.shop.bean.flashsale.ResFSSceneBean;

public class FlashSaleUpdateEvent {
   public ResFSSceneBean needUpdateScene;
    public FlashSaleUpdateEvent(ResFSSceneBean needUpdateScene) {
        this.needUpdateScene=needUpdateScene;
    }
}
