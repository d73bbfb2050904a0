package ui.dialog

/**
 * The supported input types.
 */
enum class InputType {
    /**
     * INPUT_TEXT is for free text; INPUT_NUMERIC is for numeric entry.
     */
    INPUT_TEXT,
    INPUT_NUMERIC
}
