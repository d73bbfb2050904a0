package impl

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import api.FontFamilyStore
import java.io.File

/**
 * Font families from font files on disk: paths maps a font's name to its file. A family is built
 * once per name and weight; a missing or unreadable file gives null.
 */
class FontFamilyStoreImpl(paths: Map<String, String>) : FontFamilyStore {

    private val paths = java.util.concurrent.ConcurrentHashMap(paths)

    private val families = mutableMapOf<Pair<String, FontWeight>, FontFamily?>()

    override fun addFontFile(fontName: String, path: String) {
        paths[fontName] = path
        synchronized(families) { families.keys.removeAll { it.first == fontName } }
    }

    override fun getFontFamily(fontName: String, weight: FontWeight?): FontFamily? {
        val fontWeight = weight ?: FontWeight.Normal
        return synchronized(families) {
            families.getOrPut(fontName to fontWeight) {
                paths[fontName]?.let(::File)?.takeIf { it.isFile }?.let { file ->
                    runCatching { FontFamily(Font(file, fontWeight)) }.getOrNull()
                }
            }
        }
    }
}
