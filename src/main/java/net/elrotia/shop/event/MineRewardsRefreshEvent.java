/*
 * Holds an int bonus and a String type, and each constructor sets one of them or both.
 */
package net.elrotia.shop.event;

public class MineRewardsRefreshEvent {
    public int bonus;
    public String type;
    /**
     * Here type stays null.
     */
    public MineRewardsRefreshEvent(int bonus) {
        this.bonus = bonus;
    }
    /**
     * Here bonus stays 0.
     */
    public MineRewardsRefreshEvent(String type) {
        this.type = type;
    }
    public MineRewardsRefreshEvent(int bonus, String type) {
        this.type = type;
        this.bonus = bonus;
    }
}
