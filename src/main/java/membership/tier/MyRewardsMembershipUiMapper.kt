package membership.tier

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyTierTracker
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/**
 * The membership tab's rows for a wallet: the tier ladder, the member's progress (none at the top
 * tier, which gets its own row instead), the featured benefits with the free-shipping threshold, the
 * store card's offer for members without a card, the family of brands and the terms.
 */
class MyRewardsMembershipUiMapper(
    private val context: Context,
    private val membershipItemMapper: MembershipItemMapper,
) {
    fun map(wallet: Wallet, freeThreshold: String): List<MembershipItem> {
        val sent = wallet.mtl.tierTracker ?: MultiTenderLoyaltyTierTracker()
        val tracker = sent.copy(currentTier = sent.currentTier ?: wallet.mtl.tierStatus?.tier)
        return buildList {
            add(membershipItemMapper.createTierTrackerItem(tracker))
            membershipItemMapper.createMembershipItem(tracker)?.let(::add)
            if (tracker.tier == "ICON") add(MembershipItem.TierIconItem(membershipItemMapper.buildIconBenefitsMessage(tracker.isCardHolder)))
            add(MembershipItem.FeaturedBenefitsItem(tracker.tier, freeThreshold))
            if (!tracker.isCardHolder && !wallet.hasCards) add(MembershipItem.CardAcquisitionItem(context.getString(R.string.membership_card_acquisition)))
            add(MembershipItem.BrandsItem)
            add(MembershipItem.DetailsTermsConditionsItem(context.getString(R.string.membership_terms)))
        }
    }
}
