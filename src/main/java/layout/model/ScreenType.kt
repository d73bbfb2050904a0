/*
 * Screen categories, each identified by a string value.
 */
package layout.model

enum class ScreenType(
    val value: String,
) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop"),
    ;

    companion object {
        /**
         * Matching ignores case, so "mobile" returns Mobile, while an unknown string returns null.
         */
        fun fromValue(value: String): ScreenType? =
            entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
