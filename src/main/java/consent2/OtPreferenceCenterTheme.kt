package consent2

/**
 * Every part is required, so none of the four may be null.
 */
data class OtPreferenceCenterTheme(
    val summary: OtSummary,
    val purposesTitle: OtPurposesTitle,
    val purposesAlwaysActiveStatus: OtPurposesAlwaysActiveStatus,
    val buttons: OneTrustButtons
)
