package brand2

/**
 * EnvironmentResolver matches on these codes, so each must stay unique.
 */
enum class Brand(private val brandCode: String) {
    GAP("GP"),
    OldNavy("ON"),
    BananaRepublic("BR"),
    Athleta("AT");

    val code: String get() = brandCode

    val value: String get() = brandCode

    /** The brand's name as analytics reports it. */
    val brandName: String get() = name

    fun getBrandCode(): String{
        return this.brandCode
    }

    /** The brand's name in analytics events. */
    fun trackingName(): String = brandName

    /** The brand's key among the in-app link schemes (DeepLinkPatterns). */
    fun brandKey(): String = when (this) {
        GAP -> "brandone"
        BananaRepublic -> "brandtwo"
        OldNavy -> "brandthree"
        Athleta -> "brandfour"
    }

    /** What a division's link holds when it opens the global guide (an in-app link, not a category). */
    val globalGuideUrl: String get() = "${brandCode.lowercase()}://globalguide"

    /** The brand's short name (its code), the one product brands carry. */
    val shortName: String get() = brandCode

    /** The brand's logo in its colours. */
    val colorRes: Int
        get() = when (this) {
            GAP -> com.valvirex.bronga.R.drawable.gap_logo
            OldNavy -> com.valvirex.bronga.R.drawable.ic_oldnavy_logo
            BananaRepublic -> com.valvirex.bronga.R.drawable.ic_bananarepublic_logo
            Athleta -> com.valvirex.bronga.R.drawable.ic_athleta_logo
        }
}
