package util

import android.content.Context
import java.io.File

/** The SDK's files in the app's storage: downloaded fonts live under rokt_fonts. */
class AssetUtil(private val context: Context) {
    fun fontFile(fontName: String): File =
        File(File(context.filesDir, "rokt_fonts").apply { mkdirs() }, fontName.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    fun write(file: File, bytes: ByteArray) {
        val part = File(file.parentFile, file.name + ".part")
        part.writeBytes(bytes)
        check(part.renameTo(file)) { "could not store ${file.name}" }
    }
}
