/*
 * Keeps the latest bag interaction in a companion-object field, so every instance reads and writes
 * one shared value, which is Other until something sets it.
 */
package bag.state

import bag.interaction.BagInteractionSource
import bag.interaction.BagInteractionSource.BagInteraction

class BagInteractionState: BagInteractionSource {
    companion object {
        private var bagInteraction: BagInteraction = BagInteraction.Other
    }
    override fun getBagInteraction(): BagInteraction = BagInteractionState.bagInteraction

    override fun setBagInteraction(bagInteraction: BagInteraction) {
        BagInteractionState.bagInteraction = bagInteraction
    }
}
