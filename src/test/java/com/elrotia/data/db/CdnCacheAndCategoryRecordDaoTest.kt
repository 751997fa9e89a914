/*
 * Runs the Room DAOs for the CDN cache and the category records against an in-memory AppDatabase.
 * The database is built per test instance and closed after each test, so rows never carry over.
 * The cache test takes one KE row through stale, refreshed, changed user type and deleted, while a
 * UG row with the same tag stays as it was. The category test checks lookups per user and the
 * purge by timestamp.
 */
package com.elrotia.data.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.db.entity.CategoryRecordEntity
import com.elrotia.data.db.entity.CdnCacheEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CdnCacheAndCategoryRecordDaoTest {

    /**
     * Room rejects queries on the main thread unless allowMainThreadQueries is set, and the DAO is
     * called synchronously here.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun cdnCacheIsKeptPerCountryAndTagAndGoesStaleUntilRefreshed() {
        val dao = db.cdnCacheDao()
        dao.insertCache(CdnCacheEntity(100, "https://cdn/home", "home", "KE", "{\"a\":1}", 0))
        dao.insertCache(CdnCacheEntity(100, "https://cdn/home", "home", "UG", "{\"b\":2}", 0))

        assertEquals("{\"a\":1}", dao.getCacheByTag("KE", "home")!!.data)
        assertNull(dao.getCacheByTag("NG", "home"))

        // Only the row that matches both country and tag is marked; UG keeps expired 0.
        dao.updateExpired("KE", "home")
        assertEquals(1, dao.getCacheByTag("KE", "home")!!.expired)
        assertEquals(0, dao.getCacheByTag("UG", "home")!!.expired)

        // The arguments are tag, data, timestamp and country. As the asserts show, the update also
        // sets expired back to 0.
        dao.updateData("home", "{\"a\":2}", 200, "KE")
        val refreshed = dao.getCacheByTag("KE", "home")!!
        assertEquals(0, refreshed.expired)
        assertEquals(200L, refreshed.timestamp)
        assertEquals("{\"a\":2}", refreshed.data)

        dao.updateUserType("KE", "new")
        assertEquals("new", dao.getCacheByCountry("KE")!!.single()!!.userType)

        dao.deleteCache(refreshed)
        assertNull(dao.getCacheByTag("KE", "home"))
        assertEquals(1, dao.getCacheByCountry("UG")!!.size)
    }

    @Test
    fun categoryRecordsAreReadPerUserAndOldOnesPurged() {
        val dao = db.categoryRecordDao()
        val first = dao.insertRecord(CategoryRecordEntity(categoryId = 7, tag = null, userId = "u1", timestamp = 1_000))
        dao.insertRecord(CategoryRecordEntity(categoryId = 8, tag = "flashSale", userId = "u1", timestamp = 5_000))
        dao.insertRecord(CategoryRecordEntity(categoryId = 7, tag = null, userId = "u2", timestamp = 5_000))

        // insertRecord returns the generated row id, which is checked against the id read back.
        assertEquals(first, dao.getCategoryRecord("u1", 7L)!!.single()!!.id)
        assertEquals(setOf(7L, 8L), dao.getCategoryRecord("u1", listOf(7L, 8L, 9L))!!.map { it!!.categoryId }.toSet())
        // An empty id list gives an empty result, not null and not every row.
        assertEquals(0, dao.getCategoryRecord("u1", emptyList())!!.size)
        assertEquals(8L, dao.getTagRecord("u1", "flashSale")!!.single()!!.categoryId)

        // u1's record at 1000 is older than 2000 and goes. The records at 5000 stay, including
        // u2's with the same category 7.
        dao.deleteOldCategories(2_000)
        assertEquals(0, dao.getCategoryRecord("u1", 7L)!!.size)
        assertEquals(1, dao.getCategoryRecord("u2", 7L)!!.size)
    }
}
