package app.image

import java.util.Locale

/** The casing callers ask for by either name. */
typealias TextCase = TextStyle

/**
 * Casing of display text: TITLE capitalises the first letter of every word; text in capitals alone is
 * lowercased first ("SIZE" reads "Size"), other text keeps its letters (a state's code stays "OR").
 * SENTENCE capitalises only the first letter of the trimmed text and lowercases every other letter.
 */
object TextFormatter {

    fun format(text: String, style: TextStyle = TextStyle.TITLE): String = when (style) {
        TextStyle.TITLE -> capitalizeWords(text, lowercase = text == text.uppercase(Locale.getDefault()))
        TextStyle.SENTENCE -> text.trim().lowercase(Locale.getDefault()).capitalizeFirst()
    }

    fun applyTextStyle(text: String, style: TextStyle): String = format(text, style)

    fun applyStyle(text: String, style: TextStyle): String = format(text, style)

    fun formatText(text: String, style: TextStyle): String = format(text, style)

    /** The brand voice of the default brand: its texts are shown all lowercase. */
    fun applyBrandCase(text: String): String = text.lowercase(Locale.getDefault())

    /** Text put in the default brand's voice before it is styled further. */
    fun normalize(text: String): String = applyBrandCase(text.trim())

    /** Capitalises each word (the rest [lowercase]d), words being split on whitespace; the whitespace is kept as it is. */
    fun capitalizeWords(text: String, lowercase: Boolean = true): String {
        val out = StringBuilder(text.length)
        var wordStart = true
        for (c in if (lowercase) text.lowercase(Locale.getDefault()) else text) {
            out.append(if (wordStart) c.titlecaseChar() else c)
            wordStart = c.isWhitespace()
        }
        return out.toString()
    }

    /**
     * A US phone number as "(555) 555-0100": ten digits, or eleven with a leading country code 1,
     * whatever separators they come with. Any other text is returned trimmed, as it was given.
     */
    fun formatPhoneNumber(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        val national = if (digits.length == 11 && digits.startsWith("1")) digits.substring(1) else digits
        if (national.length != 10) return phone.trim()
        return "(${national.substring(0, 3)}) ${national.substring(3, 6)}-${national.substring(6)}"
    }

    /** A name for display (each word capitalised, spaces trimmed); null when there is no name. */
    fun formatName(name: String?): String? = name?.trim()?.takeIf { it.isNotEmpty() }?.let { capitalizeWords(it) }

    /** Text from the API ("GIFT CARD", "cash") as the screen shows it ("Gift Card", "Cash"). */
    fun toDisplayText(text: String): String = capitalizeWords(text.trim())

    /** The text before the first [delimiter]; the whole text when it has none. */
    fun cutAt(text: String, delimiter: String): String = text.substringBefore(delimiter)

    /** A carousel title in title case: "tops we love" -> "Tops We Love". */
    fun formatTitle(text: String): String = capitalizeWords(text)

    /** Whether color is a "#RRGGBB" or "#AARRGGBB" value that Color.parseColor accepts. */
    fun isValidColor(color: String): Boolean = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matches(color)

    /** A loyalty tier as analytics names it: "ENTHUSIAST" gives "Enthusiast". */
    fun formatTier(tier: String): String = extensions.formatTierName(tier)

    /** A store name in title case: "NORTH PARK MALL" -> "North Park Mall". */
    fun formatStoreName(storeName: String): String = capitalizeWords(storeName.trim())

    /** The first letter upper case, the rest as given. */
    fun capitalize(text: String): String = text.capitalizeFirst()

    private fun String.capitalizeFirst(): String =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

fun String.format(style: TextStyle): String = TextFormatter.format(this, style)

@JvmName("formatText")
fun format(text: String, style: TextStyle): String = TextFormatter.format(text, style)

fun String.applyTextStyle(style: TextStyle): String = TextFormatter.format(this, style)

fun String.formatBrandText(): String = TextFormatter.applyBrandCase(this)
