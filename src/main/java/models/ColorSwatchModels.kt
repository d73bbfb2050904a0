package models

/** One colour swatch of a product: its image, what a screen reader says for it, and whether it is the chosen colour. */
data class ColorSwatchModel(
    val imageUrl: String,
    val contentDescription: String? = null,
    val isSelected: Boolean = false,
)

/** Grid density the shopper picked for product lists; it decides how many swatches fit. */
enum class GridSize { SINGLE_GRID, DOUBLE_GRID }

enum class ArrowSide { ARROW_LEFT, ARROW_RIGHT }
