package preview

/** Supplies the headers that ask the server for preview content; empty when preview is off. */
fun interface PreviewHeaderSetter {
    fun previewHeaders(): Map<String, String>
}
