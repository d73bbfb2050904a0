/*
 * Names four device kinds by label; fromValue looks one up ignoring case, so "mobile" yields
 * Mobile and unknown text yields null.
 */
package app.ui.model

enum class DeviceType(val value: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop");

    companion object {
        fun fromValue(value: String): DeviceType? =
            entries.find {
                it.value.equals(value, ignoreCase = true)
            }
    }
}
