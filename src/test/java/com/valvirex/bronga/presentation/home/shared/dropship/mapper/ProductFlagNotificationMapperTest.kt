/*
 * Runs ProductFlagNotificationMapper under Robolectric with the real application context, so
 * colors and strings resolve from app resources. Each test builds ProductFlag values with the flag
 * helper and checks the notification items the mapper returns. There is one item per flag, in
 * input order, and the flag type sets its stock markers, local id and message color. A trailing
 * cardmember-exclusive notice is added when the item is marked exclusive.
 */
package com.valvirex.bronga.presentation.home.shared.dropship.mapper

import android.app.Application
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy.ProductNotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uimapper.UiMapperUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductFlagNotificationMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The exclusive notice comes from a CardmemberExclusiveUiMapper on the same context, and the
     * red color comes from UiMapperUtils.
     */
    private val mapper = ProductFlagNotificationMapper(context, CardmemberExclusiveUiMapper(context), UiMapperUtils())

    /**
     * A null type becomes an empty string, and the same list fills both messages and
     * displayMessages, so the outcome does not depend on which of the two the mapper reads.
     */
    private fun flag(type: String?, vararg messages: String) =
        ProductFlag(flagType = type.orEmpty(), messages = messages.toList(), displayMessages = messages.toList())

    @Test
    fun `flags keep their order, with the first message on the first line and the rest joined below`() {
        val items = mapper.mapProductFlags(
            listOf(
                flag("warning", "Low Stock", "Only 2 left", "Ships soon"),
                flag("danger", "Out Of Stock"),
                flag("other")
            ),
            isCardmemberExclusiveItem = false
        )

        assertEquals(3, items.size)
        val (lowStock, outOfStock, empty) = items
        assertEquals("Low Stock", lowStock.firstLine.toString())
        assertEquals("Only 2 left\nShips soon", lowStock.secondLine)
        assertTrue(lowStock.isLowStock)
        assertEquals(ProductNotificationType.NOTIFICATION.id, lowStock.localId)
        // Colors are compared as resolved color ints: "warning" gets the default message color and
        // "danger" below gets UiMapperUtils' red.
        assertEquals(context.getColor(R.color.collection_product_flag_message_default), lowStock.messageColor)

        assertNull(outOfStock.secondLine)
        assertTrue(outOfStock.isOutOfStock)
        assertEquals(ProductNotificationType.NEED_ACTION.id, outOfStock.localId)
        assertEquals(context.getColor(UiMapperUtils().redColor()), outOfStock.messageColor)

        // A flag with an unknown type and no messages still yields an item, with an empty first
        // line, no stock marker and the informational id.
        assertEquals("", empty.firstLine.toString())
        assertFalse(empty.isLowStock || empty.isOutOfStock)
        assertEquals(ProductNotificationType.INFORMATIONAL.id, empty.localId)
    }

    @Test
    fun `a cardmember-exclusive item adds its notice last, also when the product has no flags`() {
        val withFlags = mapper.mapProductFlags(listOf(flag("warning", "Low Stock")), isCardmemberExclusiveItem = true)
        assertEquals(2, withFlags.size)
        assertTrue(withFlags.last().isCardmemberExclusiveItem)
        assertEquals(context.getString(R.string.cardmember_exclusive_exception_title), withFlags.last().firstLine.toString())

        // A null flag list is accepted: with the exclusive marker it yields the notice alone, and
        // without it an empty list.
        val noFlags = mapper.mapProductFlags(null, isCardmemberExclusiveItem = true)
        assertEquals(1, noFlags.size)
        assertTrue(noFlags.single().isCardmemberExclusiveItem)

        assertTrue(mapper.mapProductFlags(null, isCardmemberExclusiveItem = false).isEmpty())
    }
}
