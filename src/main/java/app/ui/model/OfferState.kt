package app.ui.model

/**
 * Tracks the state of the current offer.
 *
 * @param currentOffer The index of the current offer being displayed
 * @param totalOffer The total number of offers available
 * @param breakpoints A map of device types to their corresponding breakpoint values
 * @param creativeCopy A map of named text strings
 * @param viewableItems The list of indexes of the viewable items
 * @param isDarkModeEnabled Whether dark mode is enabled
 * @param customStateMap A map of custom state names to their values
 */
class OfferState(
    val currentOffer: Int,
    val totalOffer: Int,
    val breakpoints: Map<DeviceType, Int>,
    val creativeCopy: Map<String, String>,
    viewableItems: List<Int>,
    val isDarkModeEnabled: Boolean,
    val customStateMap: Map<String, Int>,
) {
    /**
     * Readable everywhere but assignable only inside this class. It starts as the constructor's
     * value.
     */
    var viewableItems: List<Int> = viewableItems
        private set
}
