package formatting

import app.image.TextFormatter

/** A store's name as the bag shows it: trimmed, single spaces, each word capitalised ("  main  st " -> "Main St"). */
object StoreNameFormatter {
    fun formatStoreName(storeName: String): String =
        TextFormatter.capitalizeWords(storeName.trim().replace(Regex("\\s+"), " "))
}
