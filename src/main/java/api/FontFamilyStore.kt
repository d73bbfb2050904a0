package api

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The font families a placement's layout names, by name and weight. */
interface FontFamilyStore {
    /** The family named fontName at weight (normal when null), or null when the store has no such font. */
    fun getFontFamily(fontName: String, weight: FontWeight?): FontFamily?

    /** Makes the font file at path the one named fontName from now on. */
    fun addFontFile(fontName: String, path: String)
}
