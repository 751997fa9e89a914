/*
 * Inserts one database record for each bound category id of a single category, through the
 * category record repository.
 */
package net.elrotia.shop.part.goods.activity

import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

internal class CategoryRecordInserter(private val category: CategoryNetDataBean) {
    fun insert() {
        val categoryRecordDao = CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
        val bindCategoryIds = category.bindCategoryIds
        // A null id list inserts nothing, and duplicate ids each get their own insert call.
        if (bindCategoryIds != null) {
            for (categoryId in bindCategoryIds) {
                categoryRecordDao.insertRecord(categoryId.toLong())
            }
        }
    }
}
