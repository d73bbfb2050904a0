/*
 * Case change applied to text; None is TextStylingUiModel's default.
 */
package app.ui.model

enum class TextTransform {
    Capitalize,
    UpperCase,
    Lowercase,
    None
}
