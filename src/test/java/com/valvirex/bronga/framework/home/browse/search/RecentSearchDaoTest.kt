/*
 * Runs the recent-search DAO against an in-memory Room database under Robolectric. It checks
 * ordering by position, moving an entry with updatePosition, and the delete queries. Each test
 * gets a fresh database in open() and closes it in close(). Reads go through getAllSearches as
 * LiveData, which the await helper drains by observing and pumping the main looper until the list
 * has the expected size.
 */
package com.valvirex.bronga.framework.home.browse.search

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.framework.room.BrongaDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RecentSearchDaoTest {

    private lateinit var db: BrongaDatabase
    private lateinit var dao: RecentSearchDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BrongaDatabase::class.java).build()
        dao = db.recentSearchDao()
    }

    @After
    fun close() = db.close()

    /** Observes until the table's LiveData delivers a list of the expected size. */
    private fun LiveData<List<RecentSearch>>.await(size: Int): List<RecentSearch> {
        var latest: List<RecentSearch>? = null
        val observer = Observer<List<RecentSearch>> { latest = it }
        observeForever(observer)
        var tries = 0
        // Room delivers LiveData updates asynchronously, so the loop idles the main looper and
        // sleeps between checks. After 200 tries (about two seconds of sleep) it returns whatever
        // arrived and lets the assertion report the mismatch. If nothing arrived at all, latest!!
        // throws.
        while (latest?.size != size && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed before returning, so observers do not pile up across await
        // calls.
        removeObserver(observer)
        return latest!!
    }

    private fun texts(list: List<RecentSearch>) = list.map { it.searchText }

    @Test
    fun `searches are listed most recent first and a moved search comes to the front`() = runBlocking {
        // The first constructor argument is the position, and higher positions are listed first:
        // inserting 0, 1, 2 lists hats (2), socks (1), jeans (0).
        dao.insertSearch(RecentSearch(0, "jeans", "Men", "BR"))
        dao.insertSearch(RecentSearch(1, "socks", "Women", "BR"))
        dao.insertSearch(RecentSearch(2, "hats", "Men", "ON"))
        assertEquals(listOf("hats", "socks", "jeans"), texts(dao.getAllSearches().await(3)))

        // Giving jeans position 3, above the current maximum of 2, moves it to the front: jeans
        // (3), hats (2), socks (1).
        dao.updatePosition(3, "jeans")
        assertEquals(listOf("jeans", "hats", "socks"), texts(dao.getAllSearches().await(3)))
    }

    @Test
    fun `deleteOldest drops only the lowest position and deleteBySearchStr ignores the department`() = runBlocking {
        dao.insertSearch(RecentSearch(5, "jeans", "Men", "BR"))
        dao.insertSearch(RecentSearch(6, "jeans", "Women", "BR"))
        dao.insertSearch(RecentSearch(7, "socks", "Women", "BR"))
        dao.insertSearch(RecentSearch(8, "hats", "Men", "BR"))

        // Only position 5, the lowest, is removed, even though position 6 has the same search
        // text.
        dao.deleteOldest()
        assertEquals(listOf(8, 7, 6), dao.getAllSearches().await(3).map { it.position })

        dao.insertSearch(RecentSearch(9, "jeans", "Kids", "BR"))
        // Both jeans rows still present (positions 6 and 9, departments Women and Kids) are
        // removed, because deletion matches the search text alone.
        dao.deleteBySearchStr("jeans")
        assertEquals(listOf("hats", "socks"), texts(dao.getAllSearches().await(2)))

        dao.deleteAll()
        // await(0) returns as soon as the observed list is empty.
        assertEquals(emptyList<RecentSearch>(), dao.getAllSearches().await(0))
    }
}
