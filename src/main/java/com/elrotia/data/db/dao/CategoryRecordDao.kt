package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.CategoryRecordEntity

/**
 * Every lookup is scoped to one user, but deleteOldCategories purges rows of all users by
 * timestamp alone. With REPLACE, a conflicting row is deleted and re-inserted, so the returned
 * rowId may differ from the old row's.
 */
@Dao
interface CategoryRecordDao {
    /**
     * 根据 category查询
     * @param categoryId 品类标签
     * @return 返回 user_id=? and category_id=? 的结果集
     */
    @Query("SELECT * FROM category_record WHERE user_id = :userId AND category_id = :categoryId")
    fun getCategoryRecord(userId: String?, categoryId: Long): List<CategoryRecordEntity?>?

    /**
     * 根据 category 列表 查询
     * @param categoryIds 品类标签的集合
     * @return 返回 user_id=? and category_id in (categoryIds) 的结果集
     */
    @Query("SELECT * FROM category_record WHERE user_id = :userId AND category_id IN (:categoryIds)")
    fun getCategoryRecord(userId: String?, categoryIds: List<Long>): List<CategoryRecordEntity?>?

    /**
     * 根据 tag 查询
     * @param tag
     * @return 返回 user_id=? and tag=? 的结果集
     */
    @Query("SELECT * FROM category_record WHERE user_id = :userId AND tag = :tag")
    fun getTagRecord(userId: String?, tag: String): List<CategoryRecordEntity?>?

    /**
     * 插入
     * OnConflictStrategy.REPLACE 替换掉旧的数据
     * @param categoryRecord 品类标签或特殊标签的数据
     * @return 新插入的行的 rowId
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(categoryRecord: CategoryRecordEntity): Long

    /**
     * 删除旧数据
     * @param cutoffTimestamp 截止时间的毫秒数值，早于该时间的数据被删除
     */
    @Query("DELETE FROM category_record WHERE timestamp < :cutoffTimestamp")
    fun deleteOldCategories(cutoffTimestamp: Long)
}
