/*
 * Root object that Gson serializes as the UX JSON, with the UI config under the key UIConfig.
 */
package app.consent2

internal data class OneTrustFont(
    val UIConfig: consent2.OtUIConfig
)
