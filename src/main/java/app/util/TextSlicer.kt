package app.util

/** Cuts a piece out of a text (start inclusive, end exclusive). */
object TextSlicer {
    fun slice(text: String, start: Int, end: Int): String = text.substring(start, end)
}
