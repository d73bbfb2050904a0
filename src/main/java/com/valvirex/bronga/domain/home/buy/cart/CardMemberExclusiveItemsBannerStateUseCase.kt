package com.valvirex.bronga.domain.home.buy.cart

/**
 * Whether the bag shows the banner about items only card members may buy. Holds its state between
 * calls, so one instance is kept for the whole bag screen.
 */
class CardMemberExclusiveItemsBannerStateUseCase(
    private val exclusiveStyleIds: () -> Set<String> = { emptySet() }
) {
    private var state: CardMemberExclusiveItemsBannerState = CardMemberExclusiveItemsBannerState.Closed

    sealed class CardMemberExclusiveItemsBannerState {
        data object Closed : CardMemberExclusiveItemsBannerState()
        data class Shown(val brandName: String, val styleIds: List<String>) : CardMemberExclusiveItemsBannerState()
        data object ClosedByUser : CardMemberExclusiveItemsBannerState()
    }

    fun closedByUser() {
        state = CardMemberExclusiveItemsBannerState.ClosedByUser
    }

    /** Shown while the bag holds an exclusive style, unless the shopper closed the banner. */
    fun getExclusiveItemsBannerState(styleIds: List<String>, brandName: String): CardMemberExclusiveItemsBannerState {
        if (state == CardMemberExclusiveItemsBannerState.ClosedByUser) return state
        val exclusive = exclusiveStyleIds().let { ids -> styleIds.filter { it in ids } }
        state = if (exclusive.isEmpty()) CardMemberExclusiveItemsBannerState.Closed
        else CardMemberExclusiveItemsBannerState.Shown(brandName, exclusive)
        return state
    }

    fun resetStateAsClosed() {
        state = CardMemberExclusiveItemsBannerState.Closed
    }
}
