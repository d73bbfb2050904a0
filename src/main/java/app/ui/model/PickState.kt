package app.ui.model

/**
 * The value of blocks[index] for the component's pseudo state: disabled, then pressed, hovered and
 * focussed win over the default when the block styles that state. Null when there is no block at
 * index.
 */
fun <T> pickState(pseudoState: PseudoState, index: Int, blocks: List<BasicStateBlockUiModel<T>>?): T? {
    val block = blocks?.getOrNull(index) ?: return null
    return when {
        pseudoState.isDisabled && block.disabled != null -> block.disabled
        pseudoState.isPressed && block.pressed != null -> block.pressed
        pseudoState.isHovered && block.hovered != null -> block.hovered
        pseudoState.isFocused && block.focussed != null -> block.focussed
        else -> block.default
    }
}
