/*
 * Module-internal pairing of the summary's title style with its description settings.
 */
package consent2

internal data class OtSummary(
    val title: OtTitle,
    val description: app.consent2.OtDescription
)
