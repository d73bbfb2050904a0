/*
 * Shows the wallet rewards screen as one RecyclerView list in which each
 * MyRewardsEarnAndRedeemItem subtype gets its own row layout and view holder. getItemViewType maps
 * an item's class to a view type constant, onCreateViewHolder inflates the matching binding and
 * gives the holder the callbacks it needs, and onBindViewHolder casts the holder back and binds
 * the item; any other item falls through to SeparatorAdapter. These three places must stay in
 * step, because a mismatch makes a cast fail at bind time. The donation organization chosen in the
 * donations row is kept as adapter state, written by that holder and read back on each bind, while
 * ItemDiffCallback decides which rows changed between submitted lists.
 */
package app.wallet.rewards

import android.text.Spannable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.plp.list.SeparatorAdapter
import app.search.items.ListItem
import common.holders.ActionViewHolder
import app.common.list.GeneralHeaderViewHolder
import app.view.util.layoutInflaterOf
import wallet.rewards.terms.DetailsTermsConditionsViewHolder
import viewholders.UnlockBenefitsViewHolder
import com.valvirex.bronga.databinding.ItemBirthdayBonusBinding
import com.valvirex.bronga.databinding.ItemBirthdayBonusOffersBinding
import com.valvirex.bronga.databinding.ItemFamilyBrandsBonusBinding
import com.valvirex.bronga.databinding.ItemLoyaltyRewardBinding
import com.valvirex.bronga.databinding.ItemMultiTenderOfferBinding
import com.valvirex.bronga.databinding.ItemMyRewardsBinding
import com.valvirex.bronga.databinding.ItemWalletEarnMorePointsBinding
import com.valvirex.bronga.databinding.ItemWalletFamilyCoreBinding
import com.valvirex.bronga.databinding.ItemWalletMyRewardsExpiredCashAddCodeBinding
import com.valvirex.bronga.databinding.ItemWalletMyRewardsExpiredCashBinding
import com.valvirex.bronga.databinding.ItemWalletQuarterlyBinding
import com.valvirex.bronga.databinding.ItemWalletQuarterlyCoreBinding
import com.valvirex.bronga.databinding.ItemWalletRewardsDetailsTermsConditionsBinding
import com.valvirex.bronga.databinding.ItemWalletRewardsDonationsBinding
import com.valvirex.bronga.databinding.ItemWalletUnlockBenefitsBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ActionItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.BirthdayBonusItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.DetailsTermsConditionsItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.DonationsItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.EarnPointsItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.FamilyBrandsBonusItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.FamilyBrandsCoreItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.HeaderItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.LoyaltyRewardItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.MultiTenderOfferItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.QuarterlyCoreItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.QuarterlyItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.RewardItem
import com.valvirex.common.ui.databinding.ItemGeneralListActionBinding
import com.valvirex.common.ui.databinding.ItemGeneralListHeaderBinding
import wallet.rewards.adapter.BirthdayBonusOffersViewHolder
import wallet.rewards.adapter.BirthdayBonusViewHolder
import wallet.rewards.adapter.DonationsViewHolder
import wallet.rewards.adapter.EarnPointsViewHolder
import wallet.rewards.adapter.ExpiredCashAddCodeViewHolder
import wallet.rewards.adapter.ExpiredCashViewHolder
import wallet.rewards.adapter.FamilyBrandsBonusViewHolder
import wallet.rewards.adapter.FamilyBrandsCoreViewHolder
import wallet.rewards.adapter.LoyaltyRewardViewHolder
import wallet.rewards.adapter.MultiTenderOfferViewHolder
import wallet.rewards.adapter.QuarterlyCoreViewHolder
import wallet.rewards.adapter.QuarterlyViewHolder
import wallet.rewards.adapter.RewardCodeViewHolder

/**
 * The ten function parameters are click and navigation handlers that the adapter only forwards to
 * view holders when it creates them; it calls none of them itself. Some are shared:
 * organizationSelectionAction goes to both the donations row and the generic action row, and
 * showOfferCodeAction goes to both the birthday offers row and the multi tender offer row.
 */
internal class RewardsAdapter(
    private val organizationSelectionAction: () -> Unit,
    private val showCodeActionRewards: (Spannable, String) -> Unit,
    private val showOfferCodeAction: (Spannable, String?) -> Unit,
    private val donateAction: (PointsConversionItem?) -> Unit,
    private val convertPointsAction: (ExpiredCashItem?) -> Unit,
    private val applyPromotionAction: () -> Unit,
    private val navigateToExpiredCashAddCode: () -> Unit,
    private val addBirthdayAction: (BirthdayBonusItem) -> Unit,
    private val viewPointsTrackerAction: () -> Unit,
    private val viewOfferDetailsAction: (String?) -> Unit
) : SeparatorAdapter(ItemDiffCallback()) {

    /**
     * Organization last reported by a donations holder through onPointsSelected. It lives on the
     * adapter, not the holder, so it outlives view recycling and is passed back into
     * DonationsViewHolder.bind on every bind. It is separate from
     * DonationsItem.selectedOrganization, which only updateDonationOrganization writes.
     */
    private var selectedOrganization: String? = null

    override fun getItemViewType(position: Int): Int {
        // Checks the item's class in order and returns the first match, so if one item class ever
        // extends another, the more specific one must come first here and in onBindViewHolder. An
        // item of no listed class gets the base adapter's view type, and the base adapter then
        // creates and binds that row.
        return when (currentList[position]) {
            is HeaderItem -> VIEW_TYPE_HEADER
            is RewardItem -> VIEW_TYPE_REWARD
            is ActionItem -> VIEW_TYPE_ACTION
            is DonationsItem -> VIEW_TYPE_DONATIONS
            is QuarterlyItem -> VIEW_TYPE_QUARTERLY
            is ExpiredCashItem -> VIEW_TYPE_EXPIRED_CASH
            is EarnPointsItem -> VIEW_TYPE_EARN_POINTS
            is ExpiredCashAddCodeItem -> VIEW_TYPE_EXPIRED_CASH_ADD_CODE
            is ExpiredCashAddCodeActionItem -> VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION
            is BirthdayBonusItem -> VIEW_TYPE_BIRTHDAY_BONUS
            is BirthdayBonusOfferItem -> VIEW_TYPE_BIRTHDAY_BONUS_OFFERS
            is FamilyBrandsBonusItem -> VIEW_TYPE_FAMILY_BRAND_BONUS
            is MultiTenderOfferItem -> VIEW_TYPE_MULTI_TENDER_OFFER
            is DetailsTermsConditionsItem -> VIEW_TYPE_DETAILS_TERMS_CONDITIONS
            is LoyaltyRewardItem -> VIEW_TYPE_LOYALTY_REWARD
            is QuarterlyCoreItem -> VIEW_TYPE_QUARTERLY_CORE
            is FamilyBrandsCoreItem -> VIEW_TYPE_FAMILY_CORE
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Stores the chosen organization on the first DonationsItem in the current list and refreshes
     * only that row. The item is changed in place and no new list is submitted, so without
     * notifyItemChanged the row would keep showing the old choice until something else rebinds it.
     * Expects a DonationsItem to be present in the list.
     */
    fun updateDonationOrganization(organization: String) {
        val index = currentList.indexOfFirst { it is DonationsItem }
        (currentList[index] as DonationsItem).selectedOrganization = organization
        notifyItemChanged(index)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each cast holds because onCreateViewHolder built the holder for the view type that
        // getItemViewType chose from the same item class. ExpiredCashAddCodeActionItem reuses
        // ActionViewHolder but has its own view type, so its row keeps the
        // navigateToExpiredCashAddCode handler. The donations row also receives the adapter-level
        // selectedOrganization on each bind.
        when (val item = currentList[position]) {
            is HeaderItem -> (holder as GeneralHeaderViewHolder).bind(item.text)
            is RewardItem -> (holder as RewardCodeViewHolder).bind(item)
            is ActionItem -> (holder as ActionViewHolder).bind(item.text)
            is DonationsItem -> (holder as DonationsViewHolder).bind(item, selectedOrganization)
            is QuarterlyItem -> (holder as QuarterlyViewHolder).bind(item)
            is ExpiredCashItem -> (holder as ExpiredCashViewHolder).bind(item)
            is EarnPointsItem -> (holder as EarnPointsViewHolder).bind(item)
            is ExpiredCashAddCodeItem -> (holder as ExpiredCashAddCodeViewHolder).bind(item)
            is ExpiredCashAddCodeActionItem -> (holder as ActionViewHolder).bind(item.text)
            is BirthdayBonusItem -> (holder as BirthdayBonusViewHolder).bind(item)
            is BirthdayBonusOfferItem -> (holder as BirthdayBonusOffersViewHolder).bind(item)
            is FamilyBrandsBonusItem -> (holder as FamilyBrandsBonusViewHolder).bind(item)
            is MultiTenderOfferItem -> (holder as MultiTenderOfferViewHolder).bind(item)
            is DetailsTermsConditionsItem -> (holder as DetailsTermsConditionsViewHolder).bind(item.description)
            is LoyaltyRewardItem -> (holder as LoyaltyRewardViewHolder).bind(item)
            is QuarterlyCoreItem -> (holder as QuarterlyCoreViewHolder).bind(item)
            is FamilyBrandsCoreItem -> (holder as FamilyBrandsCoreViewHolder).bind(item)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.layoutInflaterOf()
        // Each branch inflates with attachToRoot false so that RecyclerView attaches the row
        // itself, and it hands the holder only the callbacks that row uses. Any view type not
        // listed here goes to SeparatorAdapter.
        return when (viewType) {
            VIEW_TYPE_REWARD -> {
                val itemMyRewardsBinding = ItemMyRewardsBinding.inflate(inflater, parent, false)
                RewardCodeViewHolder(itemMyRewardsBinding, showCodeActionRewards)
            }

            VIEW_TYPE_UNLOCK_BENEFITS -> {
                // getItemViewType in this class maps no item to this value. Only the inflated root
                // view is passed on, so this holder gets no binding object.
                val rootView = ItemWalletUnlockBenefitsBinding.inflate(inflater, parent, false).root
                UnlockBenefitsViewHolder(rootView)
            }

            VIEW_TYPE_DONATIONS -> {
                val donationsBinding = ItemWalletRewardsDonationsBinding.inflate(inflater, parent, false)
                // The onPointsSelected lambda writes the adapter's selectedOrganization, which
                // later binds of any donations row read back. donateAction and
                // organizationSelectionAction go straight to the holder.
                DonationsViewHolder(
                    donateAction = donateAction,
                    organizationSelectionAction = organizationSelectionAction,
                    binding = donationsBinding,
                    onPointsSelected = {
                        selectedOrganization = it
                    }
                )
            }

            VIEW_TYPE_QUARTERLY_CORE -> {
                val quarterlyCoreBinding = ItemWalletQuarterlyCoreBinding.inflate(inflater, parent, false)
                QuarterlyCoreViewHolder(quarterlyCoreBinding)
            }

            VIEW_TYPE_EXPIRED_CASH_ADD_CODE -> {
                val expiredCashBinding = ItemWalletMyRewardsExpiredCashAddCodeBinding.inflate(inflater, parent, false)
                ExpiredCashAddCodeViewHolder(expiredCashBinding)
            }

            VIEW_TYPE_QUARTERLY -> {
                val quarterlyBinding = ItemWalletQuarterlyBinding.inflate(inflater, parent, false)
                QuarterlyViewHolder(quarterlyBinding, viewPointsTrackerAction)
            }

            VIEW_TYPE_EXPIRED_CASH -> {
                val expiredCashBinding = ItemWalletMyRewardsExpiredCashBinding.inflate(inflater, parent, false)
                ExpiredCashViewHolder(expiredCashBinding, convertPointsAction)
            }

            VIEW_TYPE_ACTION -> {
                val actionBinding = ItemGeneralListActionBinding.inflate(inflater, parent, false)
                // Receives the same organizationSelectionAction as the donations row, so a tap
                // here invokes the same handler.
                ActionViewHolder(actionBinding, organizationSelectionAction, true)
            }

            VIEW_TYPE_EARN_POINTS -> {
                val earnPointsBinding = ItemWalletEarnMorePointsBinding.inflate(inflater, parent, false)
                EarnPointsViewHolder(earnPointsBinding, applyPromotionAction)
            }

            VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION -> {
                val actionBinding = ItemGeneralListActionBinding.inflate(inflater, parent, false)
                // Uses the same color resource id as the header row below. The color is set once
                // at creation rather than at bind, because every row of this view type shares it.
                actionBinding.root.setBackgroundColor(ContextCompat.getColor(parent.context, 2131101228))
                // Shares the generic action layout and holder class with VIEW_TYPE_ACTION. Because
                // its view type is separate, a holder wired to navigateToExpiredCashAddCode is
                // never recycled into a row bound from an ActionItem.
                ActionViewHolder(actionBinding, navigateToExpiredCashAddCode, true)
            }

            VIEW_TYPE_BIRTHDAY_BONUS -> ItemBirthdayBonusBinding
                .inflate(inflater, parent, false)
                .let { BirthdayBonusViewHolder(it, addBirthdayAction) }

            VIEW_TYPE_BIRTHDAY_BONUS_OFFERS -> ItemBirthdayBonusOffersBinding
                .inflate(inflater, parent, false)
                .let { BirthdayBonusOffersViewHolder(it, showOfferCodeAction, viewOfferDetailsAction) }

            VIEW_TYPE_MULTI_TENDER_OFFER -> ItemMultiTenderOfferBinding
                .inflate(inflater, parent, false)
                .let { MultiTenderOfferViewHolder(it, showOfferCodeAction) }

            VIEW_TYPE_DETAILS_TERMS_CONDITIONS -> ItemWalletRewardsDetailsTermsConditionsBinding
                .inflate(inflater, parent, false)
                .let { DetailsTermsConditionsViewHolder(it) }

            VIEW_TYPE_LOYALTY_REWARD -> ItemLoyaltyRewardBinding
                .inflate(inflater, parent, false)
                .let { LoyaltyRewardViewHolder(it) }

            VIEW_TYPE_FAMILY_CORE -> ItemWalletFamilyCoreBinding
                .inflate(inflater, parent, false)
                .let { FamilyBrandsCoreViewHolder(it) }

            VIEW_TYPE_FAMILY_BRAND_BONUS -> ItemFamilyBrandsBonusBinding
                .inflate(inflater, parent, false)
                .let { FamilyBrandsBonusViewHolder(it) }

            VIEW_TYPE_HEADER -> {
                val headerBinding = ItemGeneralListHeaderBinding.inflate(inflater, parent, false)
                // The header styling is fixed for the view type, so it is applied once at
                // creation: the same background color id as the expired cash add code action row,
                // plus a fixed text appearance on the title.
                headerBinding
                    .root.setBackgroundColor(ContextCompat.getColor(parent.context, 2131101228))
                headerBinding
                    .title.setTextAppearance(2132083510)
                GeneralHeaderViewHolder(headerBinding, true)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * When both items are MyRewardsEarnAndRedeemItem, identity is the id and contents are full
     * equality. For example, an old and a new item that share an id but are unequal count as the
     * same row with changed contents, so that row is rebound in place rather than removed and
     * reinserted. Any other pair, including a rewards item checked against another ListItem, is
     * compared by hashCode in both checks.
     */
    private class ItemDiffCallback : ItemCallback<ListItem>() {
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            if (oldItem is MyRewardsEarnAndRedeemItem && newItem is MyRewardsEarnAndRedeemItem) {
                oldItem == newItem
            } else {
                oldItem.hashCode() == newItem.hashCode()
            }

        /**
         * For a pair compared by hashCode, equal hashes make both checks true, so the row is kept
         * and not rebound. Unequal hashes make it a different item, so DiffUtil removes the old
         * row and inserts the new one.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            if (oldItem is MyRewardsEarnAndRedeemItem && newItem is MyRewardsEarnAndRedeemItem) {
                oldItem.id == newItem.id
            } else {
                oldItem.hashCode() == newItem.hashCode()
            }
    }

    /**
     * Each item class needs its own distinct value, because the view type alone picks the holder
     * that onBindViewHolder later casts. Values 0 to 16 are the item rows listed in
     * getItemViewType, and 9997 is the unlock benefits row built only in onCreateViewHolder.
     */
    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_REWARD = 1
        const val VIEW_TYPE_ACTION = 2
        const val VIEW_TYPE_DONATIONS = 3
        const val VIEW_TYPE_QUARTERLY = 4
        const val VIEW_TYPE_EXPIRED_CASH = 5
        const val VIEW_TYPE_EARN_POINTS = 6
        const val VIEW_TYPE_EXPIRED_CASH_ADD_CODE = 7
        const val VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION = 8
        const val VIEW_TYPE_BIRTHDAY_BONUS = 9
        const val VIEW_TYPE_FAMILY_BRAND_BONUS = 10
        const val VIEW_TYPE_MULTI_TENDER_OFFER = 11
        const val VIEW_TYPE_DETAILS_TERMS_CONDITIONS = 12
        const val VIEW_TYPE_LOYALTY_REWARD = 13
        const val VIEW_TYPE_FAMILY_CORE = 14
        const val VIEW_TYPE_QUARTERLY_CORE = 15
        const val VIEW_TYPE_BIRTHDAY_BONUS_OFFERS = 16
        const val VIEW_TYPE_UNLOCK_BENEFITS = 9997
    }
}
