package brand

import brand2.Brand

/** Finds the app brand a brand code ("GP", "ON", "BR", "AT") names, ignoring case; null for others. */
object BrandResolver {
    fun resolve(brandCode: String?): Brand? =
        Brand.values().firstOrNull { it.getBrandCode().equals(brandCode, ignoreCase = true) }

    /** The code of a product's brand ("GP", "AT", "GAPFS", ...). */
    fun resolve(productBrand: ProductBrand): String = productBrand.brand

    /** The product brand of app brand [brand]. */
    fun toProductBrand(brand: Brand): ProductBrand = ProductBrand.fromAbbrName(brand.getBrandCode())

    /** The header logo of the brand a brand code names; 0 (no image) for a brand without one or an unknown code. */
    fun logo(brandCode: String?): Int = when (resolve(brandCode)) {
        Brand.GAP -> com.valvirex.bronga.R.drawable.gap_logo_header
        Brand.BananaRepublic -> com.valvirex.bronga.R.drawable.banana_republic_logo_header
        Brand.OldNavy -> com.valvirex.bronga.R.drawable.oldnavy_logo_header
        Brand.Athleta, null -> 0
    }
}
