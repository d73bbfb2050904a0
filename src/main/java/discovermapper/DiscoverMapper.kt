/*
 * Converts promo drawer models between domain and parcelable form. map goes one way for a whole
 * item, but hotspots convert both ways, so a hotspot can be rebuilt from its parcelable. Both
 * hotspot conversions copy every field by position, flattening Coordinates into four values and
 * back.
 */
package discovermapper

import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DimensionParcelable
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.HotspotParcelable

/**
 * Maps promo drawer items for the drawer. An item without an image has nothing to show and maps
 * to null; sizes with a zero side are dropped.
 */
class DiscoverMapper {
    fun map(discover: Discover): DiscoverParcelable? {
        // A blank image counts as none: an image of only spaces returns null, just as a null image
        // does.
        val image = discover.image?.takeIf { it.isNotBlank() } ?: return null
        // Alt text falls back to the name. Null dimensions stay null, while a null hotspot list
        // becomes empty.
        return DiscoverParcelable(
            name = discover.name,
            image = image,
            accessibilityAltText = discover.accessibilityAltText ?: discover.name,
            dimensions = discover.dimensions?.filter { it.width > 0 && it.height > 0 }?.map { DimensionParcelable(it.width, it.height) },
            link = discover.link,
            hotspots = discover.hotspots.orEmpty().map(::toParcelable),
        )
    }

    fun toParcelable(hotspot: Hotspot): HotspotParcelable = with(hotspot) {
        HotspotParcelable(
            coordinates.x1, coordinates.y1, coordinates.x2, coordinates.y2, type, name, menu, url,
            isExternalLink, description, categoryId, productId, trackingId, accessibilityAltText,
        )
    }

    fun toHotspot(parcelable: HotspotParcelable): Hotspot = with(parcelable) {
        Hotspot(
            Hotspot.Coordinates(x1, y1, x2, y2), type, name, menu, url, isExternalLink, description,
            categoryId, productId, trackingId, accessibilityAltText,
        )
    }
}
