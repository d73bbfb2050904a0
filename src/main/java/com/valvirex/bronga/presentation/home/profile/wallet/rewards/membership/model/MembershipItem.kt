package com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model

import android.text.Spannable
import com.valvirex.bronga.presentation.home.profile.wallet.model.ProgressBarValues

/** The rows of the rewards' membership tab; [id] tells rows apart for the list's diffing. */
sealed class MembershipItem(val id: String) {

    /** The tier ladder: each tier's colour and bar, and the member's next goal. */
    data class TierTrackerUiItem(
        val currentTier: String?,
        val tierHeader: String,
        val tierMessage: Spannable,
        val coreTierItemColor: Int?,
        val enthusiastTierItemColor: Int?,
        val iconTierItemColor: Int?,
        val coreTierProgressValues: ProgressBarValues,
        val enthusiastTierProgressValues: ProgressBarValues,
        val isIconOrEnthusiastStatus: Boolean,
    ) : MembershipItem("tier_tracker")

    /** A card member's spend and points toward the next tier. */
    data class TrackingCardMemberItem(
        val tierMessage: String,
        val tierValues: ProgressBarValues,
        val pointsMessage: String,
        val pointsValues: ProgressBarValues,
    ) : MembershipItem("tracking_card_member")

    /** A member without the card: spend toward the next tier, the card's offer and the tier's expiry. */
    data class TrackingEnthusiastItem(
        val tierMessage: String,
        val tierValues: ProgressBarValues,
        val earnedRewardMessage: Spannable,
        val tierStatusMessage: String,
        val tierExpiredMessage: String,
    ) : MembershipItem("tracking_enthusiast")

    /** The top tier reached: what it brings. */
    data class TierIconItem(val message: String) : MembershipItem("tier_icon")

    /** The tier's featured benefits, free shipping from [freeShippingThreshold]. */
    data class FeaturedBenefitsItem(val tier: String?, val freeShippingThreshold: String) : MembershipItem("featured_benefits")

    /** The family of brands where the membership counts. */
    object BrandsItem : MembershipItem("brands")

    /** The store card's offer for members without it. */
    data class CardAcquisitionItem(val message: String) : MembershipItem("card_acquisition")

    data class DetailsTermsConditionsItem(val description: String?) : MembershipItem("terms")
}
