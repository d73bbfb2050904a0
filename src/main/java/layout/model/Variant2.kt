package layout.model

/**
 * This interface is not sealed, so a when over it needs an else branch.
 */
sealed interface Variant2 {
    object Filled: Variant2
    object Outlined: Variant2
    object Text: Variant2
}
