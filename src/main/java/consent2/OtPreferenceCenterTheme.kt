/*
 * Module-internal grouping of the summary, purposes title, always-active status and button styles
 * for a preference center.
 */
package consent2

internal data class OtPreferenceCenterTheme(
    val summary: OtSummary,
    val purposesTitle: OtPurposesTitle,
    val purposesAlwaysActiveStatus: OtPurposesAlwaysActiveStatus,
    val buttons: app.consent2.OtButtons
)
