/*
 * Checks TextFormatter.format in title case and sentence case. The first call, which passes no
 * style, expects the title-case result.
 */
package app.image

import org.junit.Assert.assertEquals
import org.junit.Test

class TextFormatterTest {

    @Test
    fun `title case capitalises every word, lowercases text in capitals alone and keeps the spacing`() {
        assertEquals("Navy Blue", TextFormatter.format("navy blue"))
        // Input written entirely in capitals is lowered before capitalising, giving "Men's". In
        // mixed input, as in the next line, an all-capital word such as "OR" is kept, while runs
        // of spaces and newlines pass through unchanged.
        assertEquals("Men's Jeans & Pants", TextFormatter.format("MEN'S JEANS & PANTS", TextStyle.TITLE))
        assertEquals("Ana Ruiz, 9 Pine Rd, Portland, OR 97214", TextFormatter.format("ana ruiz, 9 Pine Rd, portland, OR 97214", TextStyle.TITLE))
        assertEquals("Two  Spaces\nNew Line", TextFormatter.format("two  spaces\nnew line", TextStyle.TITLE))
    }

    @Test
    fun `sentence case capitalises only the first letter`() {
        // Sentence case drops the leading space and lowers everything after the first character. A
        // leading digit stays as it is, and an empty input returns empty.
        assertEquals("Free return shipping", TextFormatter.format(" FREE RETURN SHIPPING", TextStyle.SENTENCE))
        assertEquals("123 points left", TextFormatter.format("123 Points LEFT", TextStyle.SENTENCE))
        assertEquals("", TextFormatter.format("", TextStyle.SENTENCE))
    }
}
