/*
 * Maps hand-built ProductDetailCapiModel trees through ProductDetailMapper.toProductDetailModel
 * with a fixed set of feature flags. An input with no styles yields null. One style with one
 * variant and one customer choice yields color and size options, per-sku availability and ship
 * date, and images keyed by color.
 */
package app.productdetail

import app.recommendation.ProductDetailFeatureFlags
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Crop
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.CustomerChoice
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductImage
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SizeDimension
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Sku
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SkuInventoryStatus
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SkuPrice
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Style
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductDetailMapperTest {

    /**
     * Fixed flags: new product page and sold-out handling on, dropship off, and no shipping text
     * or brand name.
     */
    private val flags = object : ProductDetailFeatureFlags {
        override fun getShippingAndReturns(isDropShip: Boolean): String? = null
        override fun isDropshipEnabled() = false
        override fun isNewPdpEnabled() = true
        override fun isSoldOutEnabled() = true
        override fun getBrandName(): String? = null
    }

    @Test
    fun `a style without styles maps to nothing`() {
        // The default model carries no styles, and the mapper returns null rather than an empty
        // model.
        assertNull(ProductDetailMapper().toProductDetailModel(ProductDetailCapiModel(), flags))
    }

    @Test
    fun `swatches become color options keyed by color and choice, and only out-of-stock skus are unavailable`() {
        // Two skus share a price but differ in inventory status: one is on order, the other is out
        // of stock.
        val choice = CustomerChoice("123", "Dark Navy",
            images = listOf(ProductImage(1, "p01", listOf(Crop("SWATCH", "s.jpg"), Crop("ZOOM", "z.jpg")))),
            skus = listOf(
                Sku("A", "S", inventoryStatus = SkuInventoryStatus("ON_ORDER", "2027-01-02"), price = SkuPrice(10.0, 12.0)),
                Sku("B", "M", inventoryStatus = SkuInventoryStatus("OUT_OF_STOCK"), price = SkuPrice(10.0, 12.0))))
        // The sizes are listed as M then S, with numbers 2 and 1 beside them.
        val capi = ProductDetailCapiModel(listOf(Style("ST1", "Tee", variants = listOf(
            Variant("V1", customerChoices = listOf(choice), sizeDimension1List = listOf(SizeDimension("M", 2), SizeDimension("S", 1)))))))

        val model = ProductDetailMapper().toProductDetailModel(capi, flags)!!

        // The color option id joins the color name, with its space turned into a dash, and the
        // choice id: "Dark Navy" and "123" give "Dark-Navy-123".
        assertEquals(listOf("Dark-Navy-123"), model.personalizationOptions!!.first { it.id == "color" }.options!!.map { it.id })
        // Sizes come out S then M, which follows their numbers, not the order they were listed in.
        assertEquals(listOf("S", "M"), model.personalizationOptions!!.first { it.id == "size" }
            .options!!.single().options!!.single().options!!.map { it.id })
        // Only OUT_OF_STOCK makes a sku unavailable; ON_ORDER stays available and keeps its ship
        // date.
        assertEquals(listOf(true, false), model.skus!!.map { it.isAvailable })
        assertEquals("2027-01-02", model.skus!![0].onOrderShipDate)
        // The images map uses the same color id as its key, and the one image comes out with
        // placement "p1".
        assertEquals("p1", model.imageResources!!["Dark-Navy-123"]!!.single().placement)
    }
}
