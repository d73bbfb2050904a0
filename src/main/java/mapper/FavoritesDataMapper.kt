package mapper

import brand.ProductBrand
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import java.util.Locale

/** Turns the favourites the service lists into the items the favourites lists show. */
class FavoritesDataMapper {

    /** The mapped list; [favoriteItems] keeps the service's order. */
    data class FavoritesUiModel(val favoriteItems: List<FavoritesUiItemModel>)

    /**
     * A favourite without a name is one the catalogue no longer has: it maps as unavailable. An
     * unknown brand code reads as the default brand.
     */
    fun map(favorites: Collection<FavoritesModel>?): FavoritesUiModel = FavoritesUiModel(
        favorites.orEmpty().map { model ->
            FavoritesUiItemModel(
                id = model.productId,
                name = model.productName.orEmpty(),
                brand = ProductBrand.values().firstOrNull { it.brand.equals(model.brand, ignoreCase = true) }
                    ?: ProductBrand.BrandAbbreviationDefault,
                imageUrl = model.imageUrl,
                priceRange = PriceRange(Price(model.price?.let { String.format(Locale.US, "$%.2f", it) }.orEmpty(), PriceStyle.NORMAL)),
                outOfStock = model.outOfStock,
                available = model.productName != null
            )
        }
    )
}
