package app.ui.model

enum class DeviceType2(val value: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop");

    companion object {
        /**
         * Matches value ignoring case; unknown input returns null rather than throwing.
         */
        fun fromValue(value: String): DeviceType2? =
            entries.find {
                it.value.equals(value, ignoreCase = true)
            }
    }
}
