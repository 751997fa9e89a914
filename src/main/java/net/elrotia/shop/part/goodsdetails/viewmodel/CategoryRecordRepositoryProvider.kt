/*
 * Supplies a CategoryRecordRepository backed by the AppDatabase instance's category record DAO.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository

internal object CategoryRecordRepositoryProvider : () -> CategoryRecordRepository {
    /**
     * Creates a new repository on each call.
     */
    override fun invoke(): CategoryRecordRepository =
        CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
}
