/*
 * Holds list helpers: one picks a rotating subset of goods to show, the other orders home sections
 * by index in place.
 */
package net.elrotia.shop.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.HomeViewSortBean;
import net.elrotia.shop.manager.SPManager;

public class ArraysUtils {

    public static List<GoodsInfo> getShowGoodsList(List<GoodsInfo> goodsList, int limit) {
        if (goodsList == null) {
            return null;
        }
        try {
            if (goodsList.size() <= limit) {
                return goodsList;
            } else {
                // The offset cycles through 0 to 23 with the refresh counter and falls back to 0
                // past the list end; for 10 goods, limit 4 and counter 32 the offset is 8, so
                // items 8, 9 and then 7, 6 are shown, the earlier items being added walking
                // backward, not wrapped from 0.
                int position = SPManager.DataRefresh.get() % 24;
                List<GoodsInfo> showList = new ArrayList<>();
                if (position >= goodsList.size()) {
                    position = 0;
                }
                for (int i = position; i < goodsList.size(); i++) {
                    if (showList.size() < limit)
                        showList.add(goodsList.get(i));
                }
                for (int i = position - 1; i >= 0 && position < goodsList.size(); i--) {
                    if (showList.size() < limit)
                        showList.add(goodsList.get(i));
                }
                return showList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return goodsList;
        }
    }

    public static void homeSort(List<HomeViewSortBean.SortBean> sortBeans) {
        Collections.sort(sortBeans, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareIndex((HomeViewSortBean.SortBean) o, (HomeViewSortBean.SortBean) t1);
            }

            public int compareIndex(HomeViewSortBean.SortBean o1, HomeViewSortBean.SortBean o2) {
                // Compares with > rather than subtraction, so it cannot overflow; Collections.sort
                // is stable, so sections with equal indexes keep their order.
                return o1.index == o2.index ? 0 : (o1.index > o2.index ? 1 : -1);
            }
        });
    }

}
