/*
 * Contract to get and set one BagInteraction value, one of three states.
 */
package bag.interaction

interface BagInteractionSource {
    fun getBagInteraction(): BagInteraction
    fun setBagInteraction(bagInteraction: BagInteraction)
    enum class BagInteraction {
        BagHasItems, CheckoutButtonTapped, Other
    }
}
