package com.garnora.granifysdk.config

/**
 * How the slider's close button is drawn over the campaign: a light or a dark cross, chosen to stand
 * out from the campaign's colours.
 */
enum class CloseButtonStyle(val description: String) {
    LIGHT("light"),
    DARK("dark");

    companion object {
        /** Case-insensitive; an unknown or missing style is DARK. */
        fun fromString(description: String?): CloseButtonStyle =
            values().firstOrNull { it.description.equals(description, ignoreCase = true) } ?: DARK
    }
}
