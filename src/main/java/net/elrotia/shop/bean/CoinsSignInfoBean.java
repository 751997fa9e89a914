/*
 * Wraps the list of CoinsSignInfo periods, which stays null until assigned.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CoinsSignInfoBean implements Serializable {

    public ArrayList<CoinsSignInfo> periods;
}
