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

    /** The app brand's name for this product brand (the factory stores count as their brand). */
    val brandName: String
        get() = when (this) {
            BrandAbbreviationA -> Brand.Athleta.brandName
            BrandAbbreviationB, BrandAbbreviationBrFs -> Brand.BananaRepublic.brandName
            BrandAbbreviationFallback -> Brand.OldNavy.brandName
            BrandAbbreviationDefault, BrandAbbreviationGapFs -> Brand.GAP.brandName
        }

    /** The brand's short name: its code ("GP", "ON", ...), as the app brands name it. */
    val shortName: String get() = brand

    /** The brand's logo shown as a badge next to its products. */
    fun badgeIconRes(): Int = when (this) {
        BrandAbbreviationA -> com.valvirex.bronga.R.drawable.ic_athleta_logo
        BrandAbbreviationB, BrandAbbreviationBrFs -> com.valvirex.bronga.R.drawable.ic_bananarepublic_logo
        BrandAbbreviationFallback -> com.valvirex.bronga.R.drawable.ic_oldnavy_logo
        BrandAbbreviationDefault, BrandAbbreviationGapFs -> com.valvirex.bronga.R.drawable.gap_logo
    }

    /** The name a store heading gives the brand's stores. */
    fun regionName(): String = brandName

    /** A checkout provider's brand code ([value]) and the short label put before its store names (the code itself). */
    enum class Abbreviation(val value: String) {
        GAP(Brand.GAP.getBrandCode()),
        OLD_NAVY(Brand.OldNavy.getBrandCode()),
        BANANA_REPUBLIC(Brand.BananaRepublic.getBrandCode()),
        ATHLETA(Brand.Athleta.getBrandCode());

        val label: String get() = value

        companion object {
            /** The provider whose code is [value] (any case); Gap for any other. */
            fun fromValue(value: String?): Abbreviation = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: GAP
        }
    }

    companion object {
        /** The brand whose abbreviation is [abbrName] (any case); the default brand otherwise. */
        fun fromAbbrName(abbrName: String?): ProductBrand =
            entries.firstOrNull { it.brand.equals(abbrName, ignoreCase = true) } ?: BrandAbbreviationDefault
    }
}
