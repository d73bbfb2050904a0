/*
 * Renders a list of MembershipItem variants in a RecyclerView, giving each variant its own layout
 * binding and view holder. getItemViewType maps an item's class to an integer code,
 * onCreateViewHolder turns that code into an inflated binding and holder, and onBindViewHolder
 * casts the holder back according to the item's class. The three when-blocks must therefore stay
 * in step. List updates are diffed by item id and by equality, and the two callbacks reach only
 * the featured-benefits and card-acquisition holders.
 */
package app.membership

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemMembershipBrandsBinding
import com.valvirex.bronga.databinding.ItemMembershipCardAcquisitionBinding
import com.valvirex.bronga.databinding.ItemMembershipFeaturedBenefitsBinding
import com.valvirex.bronga.databinding.ItemMembershipTierIconBinding
import com.valvirex.bronga.databinding.ItemTierTrackerCardmemberBinding
import com.valvirex.bronga.databinding.ItemTierTrackerProgressBinding
import com.valvirex.bronga.databinding.ItemTierTrackerProgressDetailBinding
import com.valvirex.bronga.databinding.ItemWalletRewardsDetailsTermsConditionsBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import wallet.rewards.adapter.CardAcquisitionViewHolder
import wallet.rewards.adapter.BrandsViewHolder
import wallet.rewards.adapter.FeaturedBenefitsViewHolder
import wallet.rewards.adapter.TierIconViewHolder
import wallet.rewards.adapter.TierTrackerViewHolder
import wallet.rewards.adapter.TrackingCardMemberViewHolder
import wallet.rewards.adapter.TrackingEnthusiastViewHolder
import wallet.rewards.terms.DetailsTermsConditionsViewHolder

/**
 * Callbacks are handed to holders when they are created, so every holder keeps this adapter
 * instance's callbacks for its lifetime.
 */
class MembershipAdapter(
    private val onLearnMoreCallback: () -> Unit,
    private val onApplyCallback: () -> Unit
) : ListAdapter<MembershipItem, RecyclerView.ViewHolder>(MembershipDiffCallback()) {

    /**
     * Counts currentList, the list the differ last applied, so the count stays zero until a list
     * submitted with submitList has been applied.
     */
    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while the match is exhaustive over
        // MembershipItem's subclasses. A new variant needs a code here, a holder in
        // onCreateViewHolder and a branch in onBindViewHolder.
        return when (currentList[position]) {
            is MembershipItem.BrandsItem -> BRAND_LINKS
            is MembershipItem.FeaturedBenefitsItem -> FEATURED_BENEFITS
            is MembershipItem.TrackingCardMemberItem -> TRACKER_UI_CARD_MEMBER
            is MembershipItem.TrackingEnthusiastItem -> TRACKER_UI_ENTHUSIAST
            is MembershipItem.TierIconItem -> TIER_ICON_ITEM
            is MembershipItem.TierTrackerUiItem -> TIER_TRACKER_ITEM
            is MembershipItem.DetailsTermsConditionsItem -> DETAILS_TERMS_CONDITIONS
            is MembershipItem.CardAcquisitionItem -> CARD_ACQUISITION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type is inferred from the item class. If a code and the holder created for it
        // drift apart, the cast throws ClassCastException.
        val item = currentList[position]
        when (item) {
            is MembershipItem.FeaturedBenefitsItem -> (holder as FeaturedBenefitsViewHolder).bind(item)
            // The brands holder takes no item data
            is MembershipItem.BrandsItem -> (holder as BrandsViewHolder)
            is MembershipItem.TrackingCardMemberItem -> (holder as TrackingCardMemberViewHolder).bind(item)
            is MembershipItem.TrackingEnthusiastItem -> (holder as TrackingEnthusiastViewHolder).bind(item)
            is MembershipItem.TierIconItem -> (holder as TierIconViewHolder).bind(item)
            is MembershipItem.TierTrackerUiItem -> (holder as TierTrackerViewHolder).bind(item)
            is MembershipItem.DetailsTermsConditionsItem -> (holder as DetailsTermsConditionsViewHolder).bind(item.description)
            is MembershipItem.CardAcquisitionItem -> (holder as CardAcquisitionViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflaterOf()

        // Each code gets a freshly inflated binding with attachToParent false, because
        // RecyclerView attaches item views itself. An unknown code throws IllegalArgumentException
        // naming this class and the code.
        return when (viewType) {
            FEATURED_BENEFITS -> {
                val binding = ItemMembershipFeaturedBenefitsBinding.inflate(inflater, parent, false)
                FeaturedBenefitsViewHolder(binding, onLearnMoreCallback)
            }
            BRAND_LINKS -> {
                val binding = ItemMembershipBrandsBinding.inflate(inflater, parent, false)
                BrandsViewHolder(binding)
            }
            TRACKER_UI_CARD_MEMBER -> {
                val binding = ItemTierTrackerCardmemberBinding.inflate(inflater, parent, false)
                TrackingCardMemberViewHolder(binding)
            }
            TRACKER_UI_ENTHUSIAST -> {
                // Enthusiast items use the progress-detail layout, while TierTrackerUiItem below
                // uses the plain progress layout.
                val binding = ItemTierTrackerProgressDetailBinding.inflate(inflater, parent, false)
                TrackingEnthusiastViewHolder(binding)
            }
            TIER_ICON_ITEM -> {
                val binding = ItemMembershipTierIconBinding.inflate(inflater, parent, false)
                TierIconViewHolder(binding)
            }
            TIER_TRACKER_ITEM -> {
                val binding = ItemTierTrackerProgressBinding.inflate(inflater, parent, false)
                TierTrackerViewHolder(binding)
            }
            DETAILS_TERMS_CONDITIONS -> {
                val binding = ItemWalletRewardsDetailsTermsConditionsBinding.inflate(inflater, parent, false)
                DetailsTermsConditionsViewHolder(binding)
            }
            CARD_ACQUISITION -> {
                val binding = ItemMembershipCardAcquisitionBinding.inflate(inflater, parent, false)
                CardAcquisitionViewHolder(binding, onApplyCallback)
            }
            else -> throw IllegalArgumentException("${MembershipAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    /**
     * The codes only need to be distinct within this adapter, and their numeric order has no
     * effect. For example, BRAND_LINKS being 0 ahead of FEATURED_BENEFITS at 1 changes nothing.
     */
    companion object {
        private const val FEATURED_BENEFITS = 1
        private const val BRAND_LINKS = 0
        private const val TRACKER_UI_CARD_MEMBER = 2
        private const val TRACKER_UI_ENTHUSIAST = 3
        private const val TIER_ICON_ITEM = 4
        private const val DETAILS_TERMS_CONDITIONS = 5
        private const val TIER_TRACKER_ITEM = 6
        private const val CARD_ACQUISITION = 7
    }

    /**
     * ListAdapter runs this on a background thread to work out the row updates whenever a new list
     * is submitted.
     */
    private class MembershipDiffCallback : DiffUtil.ItemCallback<MembershipItem>() {
        /**
         * Rows match by id alone, even across variants. A TierIconItem and a BrandsItem with equal
         * ids would be treated as one row whose content changed.
         */
        override fun areItemsTheSame(oldItem: MembershipItem, newItem: MembershipItem) = oldItem.id == newItem.id
        /**
         * Uses the items' equals, so a change is detected only as far as equals notices it. A
         * false result rebinds that position.
         */
        override fun areContentsTheSame(oldItem: MembershipItem, newItem: MembershipItem) = oldItem == newItem
    }
}
