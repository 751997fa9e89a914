/*
 * Keeps per-user records linking the current user to either a category id or a search tag, each
 * stamped with the current time, and prunes them by a 30-day cutoff. The user id is read from
 * UserManager on every call. Lookups run one DAO query per requested id or tag and merge the
 * results into one list.
 */
package com.elrotia.data.db.repository

import com.elrotia.data.db.dao.CategoryRecordDao
import com.elrotia.data.db.entity.CategoryRecordEntity
import com.elrotia.data.manager.UserManager
import com.orhanobut.logger.Logger

import java.util.Calendar

class CategoryRecordRepository(private val dao: CategoryRecordDao) {


    fun deleteOldCategories() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis() // 设置为当前时间
        calendar.add(Calendar.DAY_OF_MONTH, -30) // 减去 30 天
        // Calendar.add moves by calendar days in the default time zone and keeps the wall-clock
        // time, so across a daylight-saving change the gap is not exactly 30 × 24 hours.
        val thirtyDaysAgo: Long = calendar.timeInMillis // 获取 30 天前的时间戳
        Logger.i("30天前时间戳：${thirtyDaysAgo}")
        dao.deleteOldCategories(thirtyDaysAgo)
    }

    /**
     *  根据分类id获取分类记录
     */
    fun getCategoryRecord(categoryIds: List<Long>?): MutableList<CategoryRecordEntity> {
        val list = mutableListOf<CategoryRecordEntity>()
        if (!categoryIds.isNullOrEmpty()) {
            // Results follow the order of categoryIds; a repeated id is queried again and its
            // records appear twice.
            categoryIds.forEach {
                val subList = dao.getCategoryRecord(UserManager.getUserId(), it)
                if (!subList.isNullOrEmpty()) {
                    list.addAll(subList.filterNotNull())
                }
            }
        }
        return list
    }

    /**
     *  根据关键字获取搜索记录
     */
    fun getTagRecord(tags: List<String>?): MutableList<CategoryRecordEntity>? {
        val list = mutableListOf<CategoryRecordEntity>()
        if (!tags.isNullOrEmpty()) {
            tags.forEach {
                val subList = dao.getTagRecord(UserManager.getUserId(), it)
                if (!subList.isNullOrEmpty()) {
                    list.addAll(subList.filterNotNull())
                }
            }
            return list
        } else {
            // A null or empty tag list yields null here, whereas getCategoryRecord returns an
            // empty list for the same input.
            return null
        }
    }

    fun insertRecord(categoryId: Long) =
        dao.insertRecord(
            CategoryRecordEntity(
                categoryId = categoryId,
                tag = "",
                userId = UserManager.getUserId(),
                timestamp = System.currentTimeMillis()
            )
        )

    fun insertRecord(tag: String) =
        dao.insertRecord(
            CategoryRecordEntity(
                categoryId = 0L,
                tag = tag,
                userId = UserManager.getUserId(),
                timestamp = System.currentTimeMillis()
            )
        )
}
