package content

/**
 * The text a component shows: plain text (Span, or Name for a component's own label), markdown,
 * or none (Default).
 */
sealed class TextContent {
    open class Span(val text: String) : TextContent()
    class Name(text: String) : Span(text)
    class Markdown(val markdown: String?) : TextContent()
    object Default : TextContent()
}
