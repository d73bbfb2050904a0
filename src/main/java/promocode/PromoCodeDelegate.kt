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

    fun resetPromoState() = codes.clear()

    /** Sends the pending codes again: they stay pending until the sheet clears them. */
    fun refreshPromoState() {
        val pending = pendingCodes
        codes.clear()
        pending.forEach(::addCode)
    }

    private val offers = androidx.lifecycle.MutableLiveData<List<com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel>>()

    /** The multi-tender offers shown beside the codes; none until a screen sets them. */
    val multiTenderOffers: androidx.lifecycle.LiveData<List<com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel>> get() = offers
}
