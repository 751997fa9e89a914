/*
 * Holds a single static, mutable list of SmiliesList entries.
 */
package net.elrotia.shop.common;

import java.util.ArrayList;

import net.elrotia.shop.bean.SmiliesList;

/**
 * 聊天表情
 */
public final class SmiliesData {

    public static final ArrayList<SmiliesList> smiliesLists = new ArrayList<SmiliesList>();
}
