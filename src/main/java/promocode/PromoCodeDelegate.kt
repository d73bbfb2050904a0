package promocode

/**
 * The codes the shopper has typed in a promo sheet and not yet sent: added, removed, and cleared
 * once the sheet is done. [pendingCodes] keeps their order of entry, without repeats.
 */
class PromoCodeDelegate {
    private val codes = LinkedHashSet<String>()

    val pendingCodes: List<String> get() = codes.toList()

    fun addCode(code: String) {
        code.trim().takeIf { it.isNotEmpty() }?.let { codes.add(it) }
    }

    fun removeCode(code: String) {
        codes.remove(code.trim())
    }

    fun clearPromoCodeState() = codes.clear()

    fun resetPromoCodeState() = codes.clear()
}
