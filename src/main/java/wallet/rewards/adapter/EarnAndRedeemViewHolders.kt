/*
 * Holds the view holders for the rewards earn-and-redeem list, each filling one row's binding from
 * one MyRewardsEarnAndRedeemItem subtype. Holders with buttons attach their click handlers once in
 * init, not in bind. Handlers that need data read an item field that bind overwrites, so a
 * recycled holder acts on whichever item it last showed. Before the first bind that field is null:
 * the expired-cash button and the birthday terms link pass the null on, while the other
 * item-reading handlers skip their call. The remaining holders only copy text fields into their
 * views.
 */
package wallet.rewards.adapter

import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemBirthdayBonusBinding
import com.valvirex.bronga.databinding.ItemBirthdayBonusOffersBinding
import com.valvirex.bronga.databinding.ItemFamilyBrandsBonusBinding
import com.valvirex.bronga.databinding.ItemLoyaltyRewardBinding
import com.valvirex.bronga.databinding.ItemMultiTenderOfferBinding
import com.valvirex.bronga.databinding.ItemWalletEarnMorePointsBinding
import com.valvirex.bronga.databinding.ItemWalletFamilyCoreBinding
import com.valvirex.bronga.databinding.ItemWalletMyRewardsExpiredCashAddCodeBinding
import com.valvirex.bronga.databinding.ItemWalletMyRewardsExpiredCashBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

/** An expired bonus cash row: its amount and end date; the button converts its points back. */
internal class ExpiredCashViewHolder(
    private val binding: ItemWalletMyRewardsExpiredCashBinding,
    private val convertPointsAction: (MyRewardsEarnAndRedeemItem.ExpiredCashItem?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the last bound item, and the convert handler passes it as is, even before any bind,
     * so the action's parameter is nullable.
     */
    private var item: MyRewardsEarnAndRedeemItem.ExpiredCashItem? = null

    init {
        // The handler is set once; because it reads the item field on each click, it always uses
        // the item from the latest bind.
        binding.buttonConvert.onDebouncedClick { convertPointsAction(item) }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.ExpiredCashItem) {
        this.item = item
        binding.textTitle.text = item.title
        binding.textSubtext.text = item.subtext
    }
}

/** The "have an expired code?" explanation above the add-code action. */
internal class ExpiredCashAddCodeViewHolder(
    private val binding: ItemWalletMyRewardsExpiredCashAddCodeBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem) {
        // Ignores the item and toggles the title on the text the view already holds: non-empty
        // text shows it, empty text hides it.
        binding.textAddCodeTitle.isVisible = binding.textAddCodeTitle.text.isNotEmpty()
    }
}

/** How to earn more points: the brand's icon and the tier's label; the button opens the card offer. */
internal class EarnPointsViewHolder(
    private val binding: ItemWalletEarnMorePointsBinding,
    applyPromotionAction: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The action takes no item, so this handler needs no item field and stays the same for
        // every row this holder shows.
        binding.buttonApply.onDebouncedClick { applyPromotionAction() }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.EarnPointsItem) {
        binding.textLabel.text = item.label
        // A zero icon means no icon. The image is set only for a nonzero resource id, and the next
        // line hides the view for zero, so a recycled row shows no earlier image.
        if (item.icon != 0) binding.iconBrand.setImageResource(item.icon)
        binding.iconBrand.isVisible = item.icon != 0
    }
}

/** The birthday row: the month (or an invitation to add it); tapping opens the birthday page. */
internal class BirthdayBonusViewHolder(
    private val binding: ItemBirthdayBonusBinding,
    private val addBirthdayAction: (MyRewardsEarnAndRedeemItem.BirthdayBonusItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private var item: MyRewardsEarnAndRedeemItem.BirthdayBonusItem? = null

    init {
        // item?.let skips the action until the first bind; after that, the action receives the
        // most recently bound item.
        binding.buttonBirthday.onDebouncedClick { item?.let(addBirthdayAction) }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.BirthdayBonusItem) {
        this.item = item
        binding.textDay.text = item.birthdayDate.day
        binding.textMonth.text = item.birthdayDate.month
        binding.textDescription.text = item.birthdayDate.description
        // The text is set first, even when null, and then the view is hidden when there is no
        // description.
        binding.textDescription.isVisible = item.birthdayDate.description != null
        // The birthday button is shown only when birthdayUrl has at least one character.
        binding.buttonBirthday.isVisible = item.birthdayDate.birthdayUrl.isNotEmpty()
    }
}

/** This month's birthday offer: its code (tappable), dates and terms. */
internal class BirthdayBonusOffersViewHolder(
    private val binding: ItemBirthdayBonusOffersBinding,
    private val showOfferCodeAction: (Spannable, String?) -> Unit,
    private val viewOfferDetailsAction: (String?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private var item: MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem? = null

    init {
        // LinkMovementMethod lets links in the promo-code text respond to taps; the view keeps
        // this setting across binds, so it is set once here.
        binding.textPromoCode.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonShowCode.onDebouncedClick {
            // Sends the promo code spannable and the possibly null bar code of the last bound
            // offer.
            item?.let { showOfferCodeAction(it.birthdayDate.promoCode, it.birthdayDate.barCode) }
        }
        // Unlike the button above, this handler also runs before any bind, and then passes a null
        // terms string.
        binding.textViewTerms.onDebouncedClick { viewOfferDetailsAction(item?.birthdayDate?.legalTerms) }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem) {
        this.item = item
        val offer = item.birthdayDate
        binding.textTitle.text = offer.title
        binding.textOfferType.text = offer.offerType
        binding.textPromoCode.text = offer.promoCode
        binding.textValidDates.text = offer.validDates
        binding.textValidToday.text = offer.validTodayOnly
    }
}

/** An offer of several tenders: title, code (tappable), dates and terms. */
internal class MultiTenderOfferViewHolder(
    private val binding: ItemMultiTenderOfferBinding,
    private val showOfferCodeAction: (Spannable, String?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private var item: MyRewardsEarnAndRedeemItem.MultiTenderOfferItem? = null

    init {
        binding.textPromoCode.movementMethod = LinkMovementMethod.getInstance()
        binding.textLegalTerms.movementMethod = LinkMovementMethod.getInstance()
        // Does nothing before the first bind; after that, it sends the bound offer's promo code
        // and optional bar code.
        binding.buttonShowCode.onDebouncedClick { item?.let { showOfferCodeAction(it.promoCode, it.barCode) } }
    }

    fun bind(item: MyRewardsEarnAndRedeemItem.MultiTenderOfferItem) {
        this.item = item
        binding.textOfferTitle.text = item.offerTitle
        binding.textPromoCode.text = item.promoCode
        // One hidePromo flag drives both the code text and its show button, so they appear and
        // disappear together.
        binding.textPromoCode.isVisible = !item.hidePromo
        binding.buttonShowCode.isVisible = !item.hidePromo
        binding.textExpiryDate.text = item.expiryDate
        // A null expiryDate hides the date view instead of leaving an empty line.
        binding.textExpiryDate.isVisible = item.expiryDate != null
        binding.textLegalTerms.text = item.legalTerms
    }
}

/** The rewards unlocked with points: points, the amount they are worth and what the next step brings. */
internal class LoyaltyRewardViewHolder(
    private val binding: ItemLoyaltyRewardBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Copies three texts and changes no visibility, so a null value leaves an empty but visible
     * view.
     */
    fun bind(item: MyRewardsEarnAndRedeemItem.LoyaltyRewardItem) {
        binding.textTitle.text = item.title
        binding.textRewardToDate.text = item.rewardToDate
        binding.textRedemptionHint.text = item.redemptionHint
    }
}

/** The family brands' bonus row. */
internal class FamilyBrandsBonusViewHolder(
    private val binding: ItemFamilyBrandsBonusBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Sets title and description only; this row has no actions or visibility rules.
     */
    fun bind(item: MyRewardsEarnAndRedeemItem.FamilyBrandsBonusItem) {
        binding.textTitle.text = item.title
        binding.textDescription.text = item.description
    }
}

/** The family brands' core benefits row. */
internal class FamilyBrandsCoreViewHolder(
    private val binding: ItemWalletFamilyCoreBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Same two-text binding as the bonus row above, with the core item's fields.
     */
    fun bind(item: MyRewardsEarnAndRedeemItem.FamilyBrandsCoreItem) {
        binding.textTitle.text = item.title
        binding.textDescription.text = item.description
    }
}
