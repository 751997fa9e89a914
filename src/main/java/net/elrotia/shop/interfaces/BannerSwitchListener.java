package net.elrotia.shop.interfaces;

/**
 * banner切换监听
 */
public interface BannerSwitchListener {
    /**
     * @param position 切换到哪个
     */
    public void onBannerSwitch(int position);
}
