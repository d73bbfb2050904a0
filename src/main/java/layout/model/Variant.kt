/*
 * Variant is sealed with three objects, so a when over it can be exhaustive.
 */
package layout.model

sealed interface Variant {
    object Filled: Variant
    object Outlined: Variant
    object Text: Variant
}
