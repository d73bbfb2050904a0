/*
 * Checks FavoriteProductViewHolder binding and clicks. Each holder is inflated under AppTheme,
 * with callbacks that append "open id brand source" and "remove id" strings to clicks. Binding a
 * $0.00 product leaves the price text empty. Rebinding the same holder to a $25.00 product shows
 * that price. Clicks on the row and on the badge then act on the product bound last.
 */
package app.favorites

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.home.shell.ProductDescriptionBuilder
import brand.ProductBrand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RowFavoriteProductBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FavoriteProductViewHolderTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private val clicks = mutableListOf<String>()

    private fun holder(): Pair<FavoriteProductViewHolder, RowFavoriteProductBinding> {
        // Wraps the application context in AppTheme so the inflated row resolves that theme's
        // attributes.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = RowFavoriteProductBinding.inflateInto(LayoutInflater.from(context), FrameLayout(context), false)
        val holder = FavoriteProductViewHolder(
            binding,
            onProductClick = { id, brand, source -> clicks += "open $id $brand $source" },
            onFavoriteIconClick = { id -> clicks += "remove $id" },
            productSourceCarousel = "Favorites"
        )
        return holder to binding
    }

    /**
     * Every product has the current price given here as NORMAL and $40.00 as STRIKE_THROUGH, with
     * no image.
     */
    private fun product(id: String, current: String) = FavoritesUiItemModel(
        id = id,
        name = "Linen shirt",
        brand = ProductBrand.BrandAbbreviationB,
        imageUrl = null,
        priceRange = PriceRange(Price(current, PriceStyle.NORMAL), Price("$40.00", PriceStyle.STRIKE_THROUGH))
    )

    @Test
    fun zeroPriceShowsNoPriceTextAndClicksActOnTheBoundProduct() {
        val (holder, binding) = holder()
        // A current price of $0.00 gives empty price text, even though a $40.00 strike-through
        // price is present.
        holder.bindProduct(product("111", "$0.00"), ProductDescriptionBuilder(), Locale.US)
        assertEquals("", binding.priceText.text.toString())

        // The same holder is rebound to 222, so the clicks must use this product and not 111.
        holder.bindProduct(product("222", "$25.00"), ProductDescriptionBuilder(), Locale.US)
        assertTrue(binding.priceText.text.toString().contains("$25.00"))
        binding.root.performClick()
        binding.badgeIcon.performClick()
        // The row click comes first, then the badge click. The brand enum name and the "Favorites"
        // carousel source are passed through unchanged.
        assertEquals(listOf("open 222 BrandAbbreviationB Favorites", "remove 222"), clicks)
    }
}
