package brand

import brand2.Brand

/**
 * Brand of a product, by the abbreviation the cart and catalogue send ([brand]).
 */
enum class ProductBrand(val brand: String) {
    BrandAbbreviationDefault(Brand.GAP.getBrandCode()),
    BrandAbbreviationA(Brand.Athleta.getBrandCode()),
    BrandAbbreviationB(Brand.BananaRepublic.getBrandCode()),
    BrandAbbreviationFallback(Brand.OldNavy.getBrandCode()),
    BrandAbbreviationGapFs("GAPFS"),
    BrandAbbreviationBrFs("BRFS");

    companion object {
        /** The brand whose abbreviation is [abbrName] (any case); the default brand otherwise. */
        fun fromAbbrName(abbrName: String?): ProductBrand =
            entries.firstOrNull { it.brand.equals(abbrName, ignoreCase = true) } ?: BrandAbbreviationDefault
    }
}
