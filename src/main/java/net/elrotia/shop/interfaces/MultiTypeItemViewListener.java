/*
 * Base hook for choosing an item view type. By default it ignores every argument and returns
 * 10001.
 */
package net.elrotia.shop.interfaces;

import androidx.collection.ArrayMap;

/**
 * 展示多类型的item
 */
public class MultiTypeItemViewListener<T> {

    public int getMyItemViewType(int type, ArrayMap<Integer, Integer> typeRef, T data) {
        return 10001;
    }
}
