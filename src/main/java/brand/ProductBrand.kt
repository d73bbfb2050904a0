package brand

/**
 * Brand of a product, by the abbreviation the cart and catalogue send ([abbreviation]).
 */
enum class ProductBrand(val brand: String) {
    BrandAbbreviationDefault("D"),
    BrandAbbreviationA("A"),
    BrandAbbreviationB("B"),
    BrandAbbreviationFallback("F"),
    BrandAbbreviationGapFs("GAPFS"),
    BrandAbbreviationBrFs("BRFS"),
    DefaultBrand(""),
    ValueBrand(""),
    PremiumBrand(""),
    ActivewearBrand("");

    companion object {
        /** The brand whose abbreviation is [abbrName] (any case); the default brand otherwise. */
        fun fromAbbrName(abbrName: String?): ProductBrand =
            entries.firstOrNull { it.brand.isNotEmpty() && it.brand.equals(abbrName, ignoreCase = true) }
                ?: BrandAbbreviationDefault
    }
}
