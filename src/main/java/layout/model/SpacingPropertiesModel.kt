/*
 * Holds padding, margin and offset, each defaulting to null so that callers may omit it.
 */
package layout.model

data class SpacingPropertiesModel(
    val padding: Padding? = null,
    val margin: Padding? = null,
    val offset: Offset? = null,
)
