package brand

import brand2.Brand

/** Brand values as the favourites service takes them. */
object BrandMapper {
    /** The brand codes a favourites request names for [brand] (e.g. ["GP"]). */
    fun toRequestBrands(brand: Brand): List<String> = listOf(brand.getBrandCode())
}
