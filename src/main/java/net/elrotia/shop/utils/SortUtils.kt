/*
 * Builds comparators that place elements without an index (a negative value) ahead of indexed
 * ones, then order each group by index and weight.
 */
package net.elrotia.shop.utils

import java.util.Comparator

/**
 * 排序工具类
 */
object SortUtils {

    /**
     * 通用的索引+权重排序比较器
     * 规则：没有下标的排在有下标的前面；
     * 都没下标时先按下标升序，再按权重降序；
     * 都有下标时先按权重降序，再按下标升序
     *
     * @param indexOf 获取元素索引的函数，返回负数表示没有索引
     * @param weightOf 获取元素权重的函数
     * @return 比较器
     */
    fun <T> comparatorForIndexWeight(
        indexOf: (T) -> Int,
        weightOf: (T) -> Int
    ): Comparator<T> = Comparator { o1, o2 ->
        val idx1 = indexOf(o1)
        val idx2 = indexOf(o2)
        // hasIndex1 - hasIndex2 gives -1 when only o1 lacks an index. So an element at index -1
        // sorts before one at index 3, whatever their weights.
        val hasIndex1 = if (idx1 < 0) 0 else 1
        val hasIndex2 = if (idx2 < 0) 0 else 1

        when {
            // 规则1: 没有下标的排在有下标的前面
            hasIndex1 != hasIndex2 -> hasIndex1 - hasIndex2
            // 规则2: 都没下标先按下标升序，再按权重降序
            idx1 < 0 && idx2 < 0 -> {
                val indexCompare = idx1.compareTo(idx2)
                if (indexCompare != 0) indexCompare else weightOf(o2).compareTo(weightOf(o1))
            }
            // 规则3: 都有下标先按权重降序，再按下标升序
            else -> {
                // Among indexed elements weight wins: weight 9 at index 5 sorts before weight 4 at
                // index 0. Equal weights fall back to ascending index.
                val weightCompare = weightOf(o2).compareTo(weightOf(o1))
                if (weightCompare != 0) weightCompare else idx1.compareTo(idx2)
            }
        }
    }
}
