/*
 * Checks ProductOptionSelection's pure functions against one four-SKU tee: both red SKUs are sold
 * out, blue S is the only SKU in stock at 22.0, and blue M is sold out at 25.0. The tests cover
 * the starting color, the stock state of each color and size option, and the price, stock and SKU
 * summary for a color with or without a size. The fixture product lists the colors red then blue,
 * and nests the sizes S and M under "V1" and then "size".
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import app.productoptions.ProductOptionsAdapter2.OptionState
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ProductOptionSelectionTest {

    /**
     * Only the effective price varies between SKUs; the regular price is fixed at 30.0, and the
     * red SKUs keep the default effective price of 20.0.
     */
    private fun sku(id: String, color: String, size: String, available: Boolean, price: Double = 20.0) =
        SkuModel(id = id, isAvailable = available, minEffectiveSku = price, minRegularSku = 30.0, colorId = color, sizeId = size)

    /**
     * The color entry's options and the nested size entry's options are what the color and size
     * picker tests read back, in this order.
     */
    private fun product(skus: List<SkuModel>) = ProductDetailModel(
        "P1", "Tee", 20.0, 25.0, 30.0, 30.0, null, null, null, null, null, null, null, skus,
        listOf(
            PersonalizationOptionsModel("color", "Color", listOf(ProductOptionsModel("red", "Red"), ProductOptionsModel("blue", "Blue"))),
            PersonalizationOptionsModel("size", "Size", listOf(ProductOptionsModel("V1", options = listOf(
                ProductOptionsModel("size", options = listOf(ProductOptionsModel("S"), ProductOptionsModel("M")))))))
        ),
        null, "P1", null, null
    )

    /**
     * No red SKU is available, so red counts as sold out, while blue has stock through SKU "3"
     * alone.
     */
    private val tee = product(listOf(
        sku("1", "red", "S", available = false), sku("2", "red", "M", available = false),
        sku("3", "blue", "S", available = true, price = 22.0), sku("4", "blue", "M", available = false, price = 25.0)
    ))

    @Test
    fun `the first color with stock is chosen unless the link names one the product has`() {
        // Without a linked color, red is skipped because none of its SKUs is available, and the
        // first color with stock, blue, is chosen.
        assertEquals("blue", ProductOptionSelection.initialColor(tee, null))
        // A linked color the product has is kept even though all of its SKUs are sold out.
        assertEquals("red", ProductOptionSelection.initialColor(tee, "red"))
        // A linked color the product lacks falls back to the same choice as no link at all.
        assertEquals("blue", ProductOptionSelection.initialColor(tee, "green"))
    }

    @Test
    fun `a sold-out color and the sizes it lacks in stock are marked out of stock`() {
        // The states follow the product's color order, red then blue: red has no available SKU,
        // and blue is the current pick.
        assertEquals(listOf(OptionState.OUT_OF_STOCK, OptionState.SELECTED),
            ProductOptionSelection.colorOptions(tee, "blue").map { it.state })
        // With blue chosen, S has blue SKU "3" in stock and shows as normal, while M, the pick,
        // maps to sold-out SKU "4".
        assertEquals(listOf(OptionState.NORMAL, OptionState.SELECTED_OUT_OF_STOCK),
            ProductOptionSelection.sizeOptions(tee, "blue", "M").map { it.state })
    }

    @Test
    fun `the summary is the chosen sku, else the color's lowest price and any stock`() {
        // Blue with M matches exactly one SKU, "4", so its own price of 25.0 and its stock are
        // reported.
        val chosen = ProductOptionSelection.summary(tee, "blue", "M")
        assertEquals(25.0, chosen.currentPrice!!, 0.0)
        assertFalse(chosen.isInStock)
        assertEquals("4", chosen.skuId)

        // With no size chosen, the price is the lowest over blue's SKUs, min(22.0, 25.0) = 22.0,
        // and the color is in stock because SKU "3" is. No single SKU is named.
        val colorOnly = ProductOptionSelection.summary(tee, "blue", null)
        assertEquals(22.0, colorOnly.currentPrice!!, 0.0)
        assertEquals(true, colorOnly.isInStock)
        assertNull(colorOnly.skuId)

        // A size no SKU has is reported as out of stock, not as the color's stock, while the price
        // still falls back to blue's lowest, 22.0.
        val missingSize = ProductOptionSelection.summary(tee, "blue", "XL")
        assertFalse(missingSize.isInStock)
        assertEquals(22.0, missingSize.currentPrice!!, 0.0)
    }
}
