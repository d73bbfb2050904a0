package discovermapper

import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DimensionParcelable
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable

/**
 * Maps promo drawer items for the drawer. An item without an image has nothing to show and maps
 * to null; sizes with a zero side are dropped.
 */
class DiscoverMapper {
    fun map(discover: Discover): DiscoverParcelable? {
        val image = discover.image?.takeIf { it.isNotBlank() } ?: return null
        return DiscoverParcelable(
            name = discover.name,
            image = image,
            accessibilityAltText = discover.accessibilityAltText ?: discover.name,
            dimensions = discover.dimensions?.filter { it.width > 0 && it.height > 0 }?.map { DimensionParcelable(it.width, it.height) },
            link = discover.link,
        )
    }
}
