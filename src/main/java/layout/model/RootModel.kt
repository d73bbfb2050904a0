/*
 * Top-level model that pairs the root layout component with a closeOnComplete flag.
 */
package layout.model

data class RootModel(
    val layout: ComponentModel,
    val closeOnComplete: Boolean,
)
