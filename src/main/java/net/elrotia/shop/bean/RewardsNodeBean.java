/*
 * Reward nodes with an error flag; each node has an index, code, amount, earned flag and name.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RewardsNodeBean {

    public boolean isError;
    public List<NodesBean> nodes;

    public static class NodesBean {
        public int index;
        public String code;
        public int amount;
        public boolean earned;
        public String name;
    }
}
