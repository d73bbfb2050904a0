package brand

import brand2.Brand

/** Finds the app brand a brand code ("GP", "ON", "BR", "AT") names, ignoring case; null for others. */
object BrandResolver {
    fun resolve(brandCode: String?): Brand? =
        Brand.values().firstOrNull { it.getBrandCode().equals(brandCode, ignoreCase = true) }

    /** The code of a product's brand ("GP", "AT", "GAPFS", ...). */
    fun resolve(productBrand: ProductBrand): String = productBrand.brand
}
