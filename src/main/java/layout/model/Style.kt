package layout.model

/**
 * Style is not sealed, so a when over it cannot be exhaustive.
 */
interface Style {
    object Solid: Style
    object Dashed: Style
}
