/*
 * Turns recommendation Scheme sections into at most two Carousel models for a given
 * CarouselScreen. buildCarousels and buildSingleCarousel pick sections with findPrimarySection and
 * findSecondarySection. createCarousel or createSecondaryCarousel then maps each item into a
 * BelnolixProductState. Price, rating and favorites-icon visibility depends on the screen,
 * brandManager's brand and featureFlagHelper values, and these are read again for every item
 * rather than cached.
 */
package recommendations2

import carousel.Carousel
import carousel.CarouselItemFactory
import carousel.CarouselScreen
import featureflags.FeatureFlagHelper
import app.ui.secondOrNull
import app.ui.widget.AppConfig
import app.util.formatCurrencyString
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import experiments.PriceVariant
import brand2.Brand

/**
 * Builds Belnolix carousels from Scheme sections. Price, rating and favorites-icon visibility
 * depend on the screen, the brand and feature flags.
 */
class BelnolixCarouselMapper(
    private val brandManager: AppConfig,
    private val featureFlagHelper: FeatureFlagHelper
) {

    /**
     * Builds the primary carousel, titled with the section's boxTitle on every screen, with items
     * kept in section order.
     */
    private fun createCarousel(
        belnolixPriceWrapper: Scheme,
        priceVisible: Boolean,
        favoritesIconVisible: Boolean,
        belnolixScreen: CarouselScreen
    ): Carousel {
        val carouselItems = belnolixPriceWrapper.items.map { item ->
            val formattedCurrentPrice = item.currentPrice.formatCurrencyString()
            // The original price is only kept when it is set and differs from the current price
            val formattedOriginalPrice = item.originalPrice
                .takeIf { it.isNotEmpty() && it != formattedCurrentPrice }
                ?.formatCurrencyString()

            // Both the caller's favoritesIconVisible and the screen-based isFavoritesIconVisible
            // result are passed, so the two values can differ.
            CarouselItemFactory.BelnolixProductState(
                item,
                favoritesIconVisible,
                isProductPriceVisible(priceVisible, belnolixScreen),
                isFavoritesIconVisible(belnolixScreen),
                belnolixPriceWrapper.boxTitle,
                isRatingVisible(belnolixScreen),
                buildPriceRange(formattedCurrentPrice, formattedOriginalPrice),
                belnolixScreen
            )
        }
        return Carousel(belnolixPriceWrapper.id, belnolixPriceWrapper.boxTitle, carouselItems)
    }

    /**
     * A sale needs a non-null original price that differs from the current one. For example,
     * current A with original B gives current A styled SALE, regular B struck through and a SPACE
     * separator. With no original price, current is NORMAL and regular and separator are null.
     */
    private fun buildPriceRange(
        formattedCurrentPrice: String,
        formattedOriginalPrice: String?
    ): PriceRange {
        val isSalePrice = formattedOriginalPrice != null &&
                formattedCurrentPrice != formattedOriginalPrice
        return PriceRange(
            current = Price(
                value = formattedCurrentPrice,
                style = if (isSalePrice) PriceStyle.SALE else PriceStyle.NORMAL
            ),
            regular = if (formattedOriginalPrice != null && isSalePrice) {
                Price(
                    value = formattedOriginalPrice,
                    style = PriceStyle.STRIKE_THROUGH
                )
            } else {
                null
            },
            separator = if (isSalePrice) PriceSeparator.SPACE else null
        )
    }

    /**
     * FAVORITES and EMPTY_BAG look up the section by exact id, which is the brand prefix plus a
     * fixed suffix, and take the first match. Other screens take the first section by position. A
     * null list or no match gives null.
     */
    private fun findPrimarySection(
        sectionsList: List<Scheme>?,
        belnolixScreen: CarouselScreen
    ): Scheme? {
        return when (belnolixScreen) {
            CarouselScreen.FAVORITES -> sectionsList?.firstOrNull { it.id == brandManager.getBrandPrefix() + "favorites1_rr" }
            CarouselScreen.EMPTY_BAG -> sectionsList?.firstOrNull { it.id == brandManager.getBrandPrefix() + "emptycart1_rr" }
            else -> sectionsList?.firstOrNull()
        }
    }

    /**
     * Mirrors findPrimarySection with the "2" suffixes; other screens use the list's
     * secondOrNull().
     */
    private fun findSecondarySection(
        sectionsList: List<Scheme>?,
        belnolixScreen: CarouselScreen
    ): Scheme? {
        return when (belnolixScreen) {
            CarouselScreen.FAVORITES -> sectionsList?.firstOrNull { it.id == brandManager.getBrandPrefix() + "favorites2_rr" }
            CarouselScreen.EMPTY_BAG -> sectionsList?.firstOrNull { it.id == brandManager.getBrandPrefix() + "emptycart2_rr" }
            else -> sectionsList?.secondOrNull()
        }
    }

    /**
     * Unlike createCarousel, the title comes from getCarouselTitle, so only PRODUCT_DETAIL shows
     * the section's boxTitle.
     */
    private fun createSecondaryCarousel(
        belnolixPriceWrapper: Scheme,
        specialProductsSubtitle: String,
        priceVisible: Boolean,
        favoritesIconVisible: Boolean,
        belnolixScreen: CarouselScreen
    ): Carousel {
        val carouselItems = buildList {
            // On EMPTY_BAG a NewShippingAddressState is put first, so a section with three
            // products yields four entries.
            if (belnolixScreen == CarouselScreen.EMPTY_BAG) {
                add(
                    CarouselItemFactory.NewShippingAddressState(
                        belnolixPriceWrapper.boxTitle,
                        specialProductsSubtitle,
                    )
                )
            }
            val carouselItems = belnolixPriceWrapper.items.map { item ->
                val formattedCurrentPrice = item.currentPrice.formatCurrencyString()
                // Same original-price rule as in createCarousel.
                val formattedOriginalPrice = item.originalPrice
                    .takeIf { it.isNotEmpty() && it != formattedCurrentPrice }
                    ?.formatCurrencyString()

                CarouselItemFactory.BelnolixProductState(
                    item,
                    favoritesIconVisible,
                    isProductPriceVisible(priceVisible, belnolixScreen),
                    isFavoritesIconVisible(belnolixScreen),
                    belnolixPriceWrapper.boxTitle,
                    isRatingVisible(belnolixScreen),
                    buildPriceRange(formattedCurrentPrice, formattedOriginalPrice),
                    belnolixScreen
                )
            }
            addAll(carouselItems)
        }
        return Carousel(belnolixPriceWrapper.id, getCarouselTitle(belnolixScreen, belnolixPriceWrapper), carouselItems)
    }

    private fun getCarouselTitle(belnolixScreen: CarouselScreen, belnolixPriceWrapper: Scheme) =
        if (belnolixScreen == CarouselScreen.PRODUCT_DETAIL) belnolixPriceWrapper.boxTitle else ""

    /**
     * An empty list returns no carousels, but a null list still returns two entries, both null.
     * Otherwise the result always has two slots, primary then secondary, and a slot is null when
     * its section is missing or has no items. A null priceVisible counts as true.
     */
    fun buildCarousels(
        sectionsList: List<Scheme>?,
        priceVisible: Boolean?,
        specialProductsSubtitle: String,
        favoritesIconVisible: Boolean,
        belnolixScreen: CarouselScreen
    ): List<Carousel?> = when {
        sectionsList?.isEmpty() == true -> emptyList()
        else -> listOf(
            findPrimarySection(sectionsList, belnolixScreen)
                ?.takeIf { it.items.isNotEmpty() }
                ?.let { createCarousel(it, priceVisible ?: true, favoritesIconVisible, belnolixScreen) },
            findSecondarySection(sectionsList, belnolixScreen)
                ?.takeIf { it.items.isNotEmpty() }
                ?.let { createSecondaryCarousel(it, specialProductsSubtitle, priceVisible ?: true, favoritesIconVisible, belnolixScreen) }
        )
    }
    /**
     * Always returns a one-element list, which holds null when the primary section is missing or
     * empty; unlike buildCarousels, an empty sectionsList also yields that single null. Price is
     * passed as true, but isProductPriceVisible can still hide it on HOME and PRODUCT_DETAIL.
     */
    fun buildSingleCarousel(
        sectionsList: List<Scheme>?,
        belnolixScreen: CarouselScreen
    ) = listOf(
        findPrimarySection(sectionsList, belnolixScreen)
            ?.takeIf { it.items.isNotEmpty() }
            ?.let { createCarousel(it, true, true, belnolixScreen) }
    )

    /**
     * HOME follows the rating-price variant, PRODUCT_DETAIL its own flag, and every other screen
     * hides the icon.
     */
    private fun isFavoritesIconVisible(belnolixScreen: CarouselScreen): Boolean =
        when (belnolixScreen) {
            CarouselScreen.HOME -> isRatingPriceEnabled()
            CarouselScreen.PRODUCT_DETAIL -> featureFlagHelper.isFavoritesIconEnabled()
            else -> false
        }

    /**
     * Bag screens and HOME depend only on the brand; PRODUCT_DETAIL depends on a price variant
     * that includes a marketing flag.
     */
    private fun isRatingVisible(belnolixScreen: CarouselScreen): Boolean =
        when (belnolixScreen) {
            CarouselScreen.EMPTY_BAG, CarouselScreen.MY_BAG -> isOldNavyOrGapBrand()
            CarouselScreen.HOME -> isOldNavyBrand()
            CarouselScreen.PRODUCT_DETAIL -> hasMarketingFlagVariant()
            else -> false
        }

    /**
     * PRODUCTNAME and PRODUCTNAME_MARKETINGFLAG hide the price. Any other parse result shows it,
     * including NONE from an unknown or null flag.
     */
    private fun isPriceVisibleForVariant(): Boolean {
        val parsedVariant = parsePriceVariant(featureFlagHelper.priceVariant())
        return parsedVariant == PriceVariant.NONE ||
                parsedVariant == PriceVariant.PRODUCTNAME_PRICE ||
                parsedVariant == PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG
    }

    /**
     * HOME hides prices for one brand whatever priceVisible says, and PRODUCT_DETAIL ignores
     * priceVisible in favour of the price variant.
     */
    private fun isProductPriceVisible(priceVisible: Boolean, belnolixScreen: CarouselScreen): Boolean = when (belnolixScreen) {
        CarouselScreen.HOME -> if (brandManager.brand() == Brand.BananaRepublic) false else priceVisible
        CarouselScreen.PRODUCT_DETAIL -> isPriceVisibleForVariant()
        else -> priceVisible
    }

    /**
     * Exact string match on the variant's value; any other value returns false.
     */
    private fun isRatingPriceEnabled(): Boolean =
        when (featureFlagHelper.ratingPriceVariant().value) {
            "display_rating_price",
            "display_rating" -> true
            else -> false
        }
    /**
     * For example, "name_price_marketing_flag" makes both this and isPriceVisibleForVariant true,
     * while "name_only" makes both false.
     */
    private fun hasMarketingFlagVariant(): Boolean {
        val parsedVariant = parsePriceVariant(featureFlagHelper.priceVariant())
        return parsedVariant == PriceVariant.PRODUCTNAME_MARKETINGFLAG ||
                parsedVariant == PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG
    }

    /**
     * Matching is exact and case-sensitive; null or any unlisted string falls back to NONE.
     */
    private fun parsePriceVariant(activeVariant: String?): PriceVariant {
        return when (activeVariant) {
            "name_price_marketing_flag" -> PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG
            "name_and_price" -> PriceVariant.PRODUCTNAME_PRICE
            "name_only" -> PriceVariant.PRODUCTNAME
            "name_and_marketing_flag" -> PriceVariant.PRODUCTNAME_MARKETINGFLAG
            else -> PriceVariant.NONE
        }
    }

    private fun isOldNavyBrand(): Boolean {
        return brandManager.brand() == Brand.OldNavy
    }

    private fun isOldNavyOrGapBrand(): Boolean {
        return brandManager.brand() == Brand.OldNavy || brandManager.brand() == Brand.GAP
    }
}
