/*
 * Module-internal root UI configuration whose only content is the preference center theme.
 */
package consent2

internal data class OtUIConfig(
    val preferenceCenterTheme: OtPreferenceCenterTheme
)
