/*
 * Two constants, TITLE and SENTENCE; no behavior is attached here.
 */
package app.image

enum class TextStyle{
    TITLE,SENTENCE
}
