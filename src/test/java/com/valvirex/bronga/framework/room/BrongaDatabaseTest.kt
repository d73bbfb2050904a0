/*
 * Round-trips entities through the store, cached-store and wallet DAOs of the Room database.
 * Lists, nested address and status objects, and the nested loyalty structure must read back equal
 * to what was written. A fresh in-memory database is built for each test with
 * allowMainThreadQueries, which lets the wallet test call its blocking DAO methods directly from
 * the test thread.
 */
package com.valvirex.bronga.framework.room

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.store.AddressEntity
import app.store.StatusEntity
import app.store.CachedStore
import app.store.StoreEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyPointsEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyQuarterlyBonusEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyTierStatusEntity
import com.valvirex.bronga.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.bronga.framework.profile.wallet.model.UserWalletEntity
import com.valvirex.bronga.framework.shared.wallet.model.WalletEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BrongaDatabaseTest {

    private lateinit var db: BrongaDatabase

    /**
     * Every store shares one address, so cached rows can be compared against it.
     */
    private val address = AddressEntity(listOf("1 Main St", "Suite 2"), "Springfield", "US", "12345", "IL")

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BrongaDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Only brand, id and status vary, and everything else is fixed, so equal arguments build equal
     * entities.
     */
    private fun store(brand: String, id: Int, status: StatusEntity?) = StoreEntity(
        brand, id, listOf("Mon 9-5"), address, "555-0100", 2.5, 41.8, "Store $id",
        listOf("InStore", "Curbside"), emptyList(), -87.6, status, "America/Chicago", null
    )

    @Test
    fun `selected store is kept per brand and replaced on a second save`() = runBlocking {
        val dao = db.storeDao()
        dao.saveStore(store("BR", 1, StatusEntity("OPEN", null, "2026/01/01", null)))
        dao.saveStore(store("ON", 2, null))
        // The second BR save replaces store 1 and its status, so only one row per brand remains
        // and fetchStore returns the latest.
        dao.saveStore(store("BR", 3, null))

        assertEquals(store("BR", 3, null), dao.fetchStore("BR"))
        assertEquals(store("ON", 2, null), dao.fetchStore("ON"))
        // A brand that was never saved reads back as null.
        assertNull(dao.fetchStore("GP"))
    }

    @Test
    fun `a saved status with only a code reads back as that status`() = runBlocking {
        val dao = db.storeDao()
        // Only the code is set, and equality requires the three null fields to stay null and the
        // status object to stay present.
        val saved = store("BR", 1, StatusEntity("CLOSED", null, null, null))
        dao.saveStore(saved)
        assertEquals(saved, dao.fetchStore("BR"))
    }

    @Test
    fun `cached stores are read back by string ids`() = runBlocking {
        val dao = db.cachedStoreDao()
        // fromEntity turns store entities with an empty brand into cached rows for ids 1 to 3.
        dao.saveStores((1..3).map { CachedStore.fromEntity(store("", it, null)) })

        // The lookup takes string ids while the stored ids are Ints; "9" matches nothing and is
        // left out.
        val read = dao.getStoresByIds(listOf("1", "3", "9"))

        assertEquals(listOf(1, 3), read.map { it.id }.sorted())
        // Every returned row shares the same pickup types and address, so the checks on first()
        // hold whichever row comes back first.
        assertEquals(listOf("InStore", "Curbside"), read.first().pickupTypes)
        assertEquals(address, read.first().address)
    }

    @Test
    fun `wallet row round-trips nested loyalty data and deleteAll empties it`() {
        val dao = db.walletDao()
        val wallet = WalletEntity(
            user = UserWalletEntity("Ada", "Lovelace"),
            offers = listOf(OffersWalletEntity(brand = "BR", promotionId = "P1", discountAmount = 10.0, burnEndDate = "2026/12/31")),
            mtl = MultiTenderLoyaltyEntity(
                rewards = listOf(MultiTenderLoyaltyRewardEntity(amount = 5.0, promotionCode = "R5")),
                points = MultiTenderLoyaltyPointsEntity(activePoints = 120, totalPoints = 150),
                tierStatus = MultiTenderLoyaltyTierStatusEntity("Core", null),
                quarterlyBonus = MultiTenderLoyaltyQuarterlyBonusEntity("2026/10/01", "2026/12/31", false),
                familyOfBrandsBonus = listOf("BR", "ON")
            ),
            hasOffers = true,
            lastPullDate = 1_700_000_000_000
        )
        // insert and getWallet run outside any coroutine, so they are plain blocking DAO calls.
        dao.insert(wallet)

        // One equality check covers the user, the offer list, rewards, points, a tier status with
        // a null field, the quarterly bonus and the brand list.
        assertEquals(wallet, dao.getWallet())

        dao.deleteAll()
        // After deleteAll, the wallet read returns null.
        assertNull(dao.getWallet())
    }
}
