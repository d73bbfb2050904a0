/*
 * Checks how PickupOptionMapperImpl turns a store, its stock, the chosen size and several flags
 * into the ship and pickup options of a product page. mapToUI returns a list. It holds only the
 * ship option for gift cards or when store pickup is off, and otherwise ship then pickup, as the
 * destructuring in the tests assumes. Texts are compared with the context's string resources, so
 * the tests follow the resource values rather than fixed wording.
 */
package app.pdp.pickup

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.SkuIdAvailability
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickupOptionMapperImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val mapper = PickupOptionMapperImpl(context)

    /**
     * Builds store 12, "Downtown", at distance 1.5, offering only the given pickup types; the
     * other fields are fixed filler.
     */
    private fun store(vararg types: PickupType) = Store(
        id = 12, operationHours = emptyList(), address = Address(listOf("1 Main St"), "Springfield", "US", "00001", "IL"),
        phoneNumber = "", distance = 1.5, latitude = 0.0, storeName = "Downtown", pickupTypes = types.toList(),
        specialOperationHours = emptyList(), longitude = 0.0, timeZone = null, siteType = null
    )

    /**
     * Store stock for SKU 1001 comes in two forms, one available and one not; sku itself is
     * available online.
     */
    private val sku = SkuModel(id = "1001", isAvailable = true)
    private val inStore = StoreAvailability(listOf(SkuIdAvailability("1001", isAvailable = true)))
    private val notInStore = StoreAvailability(listOf(SkuIdAvailability("1001", isAvailable = false)))

    @Test
    fun `gift cards only ever get the ship option`() {
        // Even with an in-stock store and pickup enabled, isGiftCard reduces the result to one
        // selected ship option whose subtitle is the options tip.
        val options = mapper.mapToUI(store(PickupType.InStore), inStore, null, bopisSelected = false, isGiftCard = true, isBopisOnPDPEnabled = true)

        assertEquals(1, options.size)
        assertEquals(context.getString(R.string.options_tip), options[0].subtitle)
        assertTrue(options[0].selected)
    }

    @Test
    fun `with pickup enabled a store stocking the sku gives a selectable store option with its name and distance`() {
        // bopisSelected moves the selection from ship to pickup. A store offering InStore gets the
        // free store pickup title and an address formatted from its name and distance, with no
        // notice.
        val (ship, pickup) = mapper.mapToUI(store(PickupType.InStore, PickupType.Curbside), inStore, sku, bopisSelected = true, isGiftCard = false, isBopisOnPDPEnabled = true)

        assertFalse(ship.selected)
        assertTrue(ship.isAvailable)
        assertEquals(context.getString(R.string.in_stock), ship.subtitle)
        assertTrue(pickup.selected)
        assertTrue(pickup.isAvailable)
        assertEquals(context.getString(R.string.pdp_free_store_pickup), pickup.title)
        assertEquals(context.getString(R.string.pdp_store_formatted, "Downtown", 1.5), pickup.shipAddress)
        assertNull(pickup.shipAddressNotice)
    }

    @Test
    fun `a curbside-only store without the sku is out of stock and carries the curbside hint`() {
        // With Curbside as the only type, the title and notice switch to the curbside texts, and
        // the missing stock makes pickup unavailable.
        val (_, pickup) = mapper.mapToUI(store(PickupType.Curbside), notInStore, sku, bopisSelected = false, isGiftCard = false, isBopisOnPDPEnabled = true)

        assertFalse(pickup.isAvailable)
        assertEquals(context.getString(R.string.btn_out_of_stock), pickup.subtitle)
        assertEquals(context.getString(R.string.curbside_pickup), pickup.title)
        assertEquals(context.getString(R.string.pdp_curbside_pickup_text), pickup.shipAddressNotice)
    }

    @Test
    fun `the buy box test keeps an unstocked store selectable and asks for a size instead`() {
        // isBuyBoxTest2 overrides the out-of-stock result: pickup stays available and its subtitle
        // asks for a size.
        val (_, pickup) = mapper.mapToUI(store(PickupType.InStore), notInStore, sku, bopisSelected = false, isGiftCard = false, isBopisOnPDPEnabled = true, isBuyBoxTest2 = true)

        assertTrue(pickup.isAvailable)
        assertEquals(context.getString(R.string.pdp_pickup_select_size_online_status), pickup.subtitle)
    }

    @Test
    fun `an unavailable sku shows out of stock on the ship option and a backorder status replaces in stock`() {
        // With pickup disabled and no store, each call yields only the ship option. The sku's
        // availability decides the ship subtitle, and a non-null backorderStatus is shown as it
        // is.
        val out = mapper.mapToUI(null, null, sku.copy(isAvailable = false), false, false, isBopisOnPDPEnabled = false).single()
        val backordered = mapper.mapToUI(null, null, sku.copy(backorderStatus = "Ships in 3 weeks"), false, false, isBopisOnPDPEnabled = false).single()

        assertFalse(out.isAvailable)
        assertEquals(context.getString(R.string.btn_out_of_stock), out.subtitle)
        assertEquals("Ships in 3 weeks", backordered.subtitle)
    }

    @Test
    fun `without a chosen store or size the texts ask to find a store and pick a size`() {
        // With no store, no stock and no sku, ship asks for a size, and pickup shows the
        // find-a-store text while staying available.
        val (ship, pickup) = mapper.mapToUI(null, null, null, false, false, isBopisOnPDPEnabled = true)

        assertEquals(context.getString(R.string.pdp_pickup_select_size_online_status), ship.subtitle)
        assertEquals(context.getString(R.string.find_a_department), pickup.shipAddress)
        assertTrue(pickup.isAvailable)
    }
}
