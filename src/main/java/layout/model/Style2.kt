package layout.model

/**
 * Style2 is not sealed, so a when over it cannot be exhaustive.
 */
interface Style2 {
    object Solid: Style2
    object Dashed: Style2
}
