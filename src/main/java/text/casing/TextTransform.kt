/*
 * Lists the casing options for text: capitalize, upper case, lower case or none.
 */
package text.casing

enum class TextTransform {
    Capitalize,

    UpperCase,

    Lowercase,

    None
}
