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
}
