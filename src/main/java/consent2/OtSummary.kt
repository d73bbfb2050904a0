package consent2

/**
 * Both the title and the description are required and never null.
 */
data class OtSummary(
    val title: OtTitle,
    val description: OneTrustDescription
)
