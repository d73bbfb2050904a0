/*
 * Defines the row models of the rewards earn-and-redeem list as one sealed hierarchy, plus two
 * plain holders for the birthday rows. Each row passes a string id to the base class; the id is
 * either fixed or built from the row's own content. Many rows also add getters that only return
 * one of their constructor properties under another name. RewardItemComparator orders RewardItem
 * rows by expiryDate and puts rows with a null expiryDate last. DonationsItem is the only row with
 * a mutable property and the only one that builds an adapter itself.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.widget.ArrayAdapter
import app.search.items.ListItem
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import java.util.Date

/** The rows of my rewards' earn and redeem list (MyRewardsEarnAndRedeemUiMapper builds them, RewardsAdapter shows them). */
sealed class MyRewardsEarnAndRedeemItem(val id: String) : ListItem {

    /**
     * The id is "header_" followed by the text, so a header "Rewards" gets the id
     * "header_Rewards", and two headers with the same text get the same id.
     */
    data class HeaderItem(val text: String) : MyRewardsEarnAndRedeemItem("header_$text")

    /**
     * The id is built the same way as the header's, with the prefix "action_".
     */
    data class ActionItem(val text: String) : MyRewardsEarnAndRedeemItem("action_$text")

    /** A reward or offer code: amount, dates, terms and the code to show at the register. */
    data class RewardItem(
        val title: String,
        val subtitle: Spannable,
        val promoCode: String,
        val barCode: String,
        val startDate: Date?,
        val expirationDate: String,
        val legalTerms: Spannable,
        val hidePromo: Boolean,
        val imageUrl: String?,
        val rewardType: String,
        val expiryDate: Date? = null,
    ) : MyRewardsEarnAndRedeemItem("reward_$promoCode$barCode") {
        /**
         * These four getters only forward a constructor property. sectionTitle returns rewardType,
         * amountValue returns title, promoCodeWithTitle returns subtitle and viewTerms returns
         * legalTerms.
         */
        val sectionTitle: String get() = rewardType
        val amountValue: String get() = title
        val promoCodeWithTitle: Spannable get() = subtitle
        val viewTerms: Spannable get() = legalTerms
        /**
         * isRedeemable is the inverse of hidePromo.
         */
        val isRedeemable: Boolean get() = !hidePromo
        /**
         * When hidePromo is true this is an empty string, otherwise it is promoCode. The row id
         * joins promoCode and barCode with no separator, so promoCode "AB" with barCode "12" gives
         * "reward_AB12".
         */
        val codeAction: CharSequence get() = if (hidePromo) "" else promoCode
    }

    /**
     * selectedOrganization is a var, so it can change on the same instance, and because this is a
     * data class it also takes part in equals and hashCode. The id is always "donations".
     */
    data class DonationsItem(
        var selectedOrganization: String?,
        val pointsBalance: Int,
        val donateAmountHintRes: Int,
        val organizationsAdapter: ArrayAdapter<String>,
        val isDonateSelectorEnabled: Boolean,
        val donateRes: Int,
        val balanceLabel: String,
        val balanceAmount: String,
        val learnMore: Spannable,
        val amountsList: ConversionListItems,
        val activeColor: ColorStateList? = null,
        val inactiveColor: ColorStateList? = null,
    ) : MyRewardsEarnAndRedeemItem("donations") {
        /** The conversion amounts offered in the amount field's drop-down. */
        val amountsAdapter: ArrayAdapter<PointsConversionItem>
            get() = ArrayAdapter(organizationsAdapter.context, android.R.layout.simple_list_item_1, amountsList)
    }

    /**
     * With its fixed id "quarterly", a list can hold only one quarterly row that is told apart
     * from the others by id.
     */
    data class QuarterlyItem(
        val tierStatus: String,
        val isQuarterlyBonusAchieved: Boolean,
        val description: String,
        val durationTitle: String,
    ) : MyRewardsEarnAndRedeemItem("quarterly")

    /**
     * The id is fixed, like the quarterly row's.
     */
    data class QuarterlyCoreItem(val durationTitle: String) : MyRewardsEarnAndRedeemItem("quarterly_core")

    /** A bonus cash offer whose time to spend it has passed; its points can still be converted. */
    data class ExpiredCashItem(
        val title: String,
        val subtext: String,
        val promotionCode: String,
        val barCode: String,
        val pointsValue: Int,
    ) : MyRewardsEarnAndRedeemItem("expired_$promotionCode$barCode")

    /**
     * The id is fixed, so all earn-points rows share one id.
     */
    data class EarnPointsItem(val label: String, val icon: Int) : MyRewardsEarnAndRedeemItem("earn_points")

    /**
     * This is an object, so there is a single instance with a fixed id.
     */
    object ExpiredCashAddCodeItem : MyRewardsEarnAndRedeemItem("expired_cash_add_code")

    data class ExpiredCashAddCodeActionItem(val label: String) : MyRewardsEarnAndRedeemItem("expired_cash_add_code_action") {
        /**
         * text only returns label.
         */
        val text: String get() = label
    }

    /**
     * The id is fixed, whatever the birthday date is.
     */
    data class BirthdayBonusItem(val birthdayDate: BirthdayDate) : MyRewardsEarnAndRedeemItem("birthday_bonus")

    /**
     * The id comes from the plain text of the offer's promoCode. A code "BDAY10" gives
     * "birthday_offer_BDAY10".
     */
    data class BirthdayBonusOfferItem(val birthdayDate: BirthdayInCurrentMonth) :
        MyRewardsEarnAndRedeemItem("birthday_offer_${birthdayDate.promoCodeValue}")

    data class FamilyBrandsBonusItem(val title: String, val description: String) : MyRewardsEarnAndRedeemItem("family_bonus")

    data class FamilyBrandsCoreItem(val title: String, val description: String) : MyRewardsEarnAndRedeemItem("family_core")

    /**
     * The id joins offerTitle and barCode. Unlike RewardItem, promoCode here is a Spannable.
     */
    data class MultiTenderOfferItem(
        val offerTitle: String,
        val barCode: String,
        val promoCode: Spannable,
        val expiryDate: String?,
        val legalTerms: Spannable,
        val hidePromo: Boolean,
    ) : MyRewardsEarnAndRedeemItem("offer_$offerTitle$barCode")

    data class DetailsTermsConditionsItem(val detailsTermsConditions: CharSequence) :
        MyRewardsEarnAndRedeemItem("details_terms_conditions") {
        /**
         * description only returns detailsTermsConditions.
         */
        val description: CharSequence get() = detailsTermsConditions
    }

    /**
     * The id is fixed, so only one loyalty row has a distinct id.
     */
    data class LoyaltyRewardItem(
        val title: String,
        val rewardToDate: String,
        val redemptionHint: String,
    ) : MyRewardsEarnAndRedeemItem("loyalty_reward")
}

/** The birthday row: the month of the shopper's birthday, or an invitation to add it. */
data class BirthdayDate(
    val day: String,
    val month: String,
    val description: Spannable?,
    val isDescriptionBold: Boolean,
    val birthdayUrl: String,
)

/** The birthday offer of this month: its code, dates and terms. */
data class BirthdayInCurrentMonth(
    val title: String,
    val offerType: Spannable,
    val promoCode: Spannable,
    val validDates: String,
    val validTodayOnly: Spannable,
    val legalTerms: String,
    val barCode: String,
) {
    /**
     * Copying the Spannable into a SpannableString and calling toString keeps only its characters,
     * without spans.
     */
    val promoCodeValue: String get() = SpannableString(promoCode).toString()
}
