/*
 * Tests the local store data source over an in-memory Room database. It covers the selected store
 * saved per brand, stores cached from searches and looked up by string ids, and what happens when
 * a stored pickup type has no match. Each test builds a fresh database and source in open() and
 * closes the database afterwards. The store helper derives every field from the id and status, so
 * two calls with the same arguments compare equal.
 */
package com.valvirex.bronga.framework.profile.account.store.locator

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.store.AddressEntity
import app.store.StoreEntity
import app.store.StoreMapper
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Status
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.room.BrongaDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class StoreLocalDataSourceImplTest {

    private lateinit var db: BrongaDatabase
    private lateinit var source: StoreLocalDataSourceImpl

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BrongaDatabase::class.java).build()
        source = StoreLocalDataSourceImpl(db, StoreMapper())
    }

    @After
    fun close() = db.close()

    private fun store(id: Int, status: Status? = null) = Store(
        id = id,
        operationHours = listOf("Mon 10-8", "Sun 11-6"),
        address = Address(listOf("$id Market St"), "San Francisco", "US", "94105", "CA"),
        phoneNumber = "555-01$id",
        distance = 1.2,
        latitude = 37.79,
        storeName = "Store $id",
        pickupTypes = listOf(PickupType.InStore, PickupType.Curbside),
        specialOperationHours = emptyList(),
        longitude = -122.4,
        status = status,
        timeZone = "America/Los_Angeles",
        siteType = "Physical"
    )

    @Test
    fun `selected store is read back per brand with its status and pickup types`() = runBlocking {
        // The status is saved with the selected store and read back as part of an equal Store.
        val closed = store(7, Status("CLT", "Closed today", "2026/12/14", null))
        source.saveSelectedStore("BR", closed)
        source.saveSelectedStore("ON", store(8))

        assertEquals(closed, source.getSelectedStoreByBrand("BR"))
        assertEquals(store(8), source.getSelectedStoreByBrand("ON"))
        // A brand that was never saved reads back as null instead of throwing.
        assertNull(source.getSelectedStoreByBrand("GP"))
    }

    @Test
    fun `cached search results come back by id without their status`() = runBlocking {
        // Store 1 is cached with a status yet reads back equal to store(1), whose status is null,
        // so caching drops the status.
        source.cacheStores(listOf(store(1, Status("OPE", null, null, null)), store(2), store(3)))

        // Id "42" was never cached and is simply missing. Sorting by id makes the comparison
        // independent of the order the lookup returns.
        val cached = source.getCachedStores(listOf("3", "1", "42")).sortedBy { it.id }

        assertEquals(listOf(store(1), store(3)), cached)
    }

    @Test
    fun `a stored pickup type the app does not know fails the read`() {
        runBlocking {
            // The entity goes straight through the DAO, bypassing the mapper, so the row holds the
            // raw pickup type string "Delivery".
            db.storeDao().saveStore(
                StoreEntity("BR", 5, emptyList(), AddressEntity(emptyList(), "c", "US", "1", "s"), "", 0.0, 0.0,
                    "Store 5", listOf("Delivery"), emptyList(), 0.0, null, null, null)
            )
        }
        // Only the read is wrapped in its own runBlocking inside the lambda, so the
        // IllegalArgumentException from mapping that pickup type reaches assertThrows.
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { source.getSelectedStoreByBrand("BR") }
        }
    }
}
