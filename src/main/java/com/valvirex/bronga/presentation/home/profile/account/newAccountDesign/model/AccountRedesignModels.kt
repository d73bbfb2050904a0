package com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model

import android.text.Spannable
import com.valvirex.bronga.presentation.home.profile.wallet.model.ProgressBarValues

/** A product picture of an active order: its image, or the brand's logo while there is none. */
data class ActiveOrderProductImage(val imageUrl: String, val brandImagePlaceholder: Int)

/** One mark on the points bar: the reward amount, the points it takes, and its colour. */
data class LoyaltyStep(val amount: String, val points: String, val color: Int)

/** The account screen's loyalty block. */
sealed class OnAccountRedesignLoyaltyInformation {

    data class AccountRedesignLoyaltyUiModel(
        val pointsInfo: AccountRedesignPointsUiInfo,
        val tierTrackerInfo: AccountRedesignTierTrackerUiInfo?,
        val bonusCashInfos: List<AccountRedesignBonusCashUiInfo>?,
    ) : OnAccountRedesignLoyaltyInformation()

    data class AccountRedesignPointsUiInfo(
        val loyaltyLabel: String,
        val activePoints: String,
        val activeAmount: String,
        val baseStep: LoyaltyStep,
        val firstStep: LoyaltyStep,
        val secondStep: LoyaltyStep,
        val progress: ProgressBarValues,
    )

    data class AccountRedesignTierTrackerUiInfo(
        val achievedTier: String,
        val untilHigherTier: String,
        val learnMore: Spannable,
        val goalSpendProgress: GoalSpendProgress,
    )

    /** A bonus cash offer; its code is shown with a tappable link once the mapper sets it. */
    data class AccountRedesignBonusCashUiInfo(
        val promoCode: String,
        val description: String,
        val endDate: String,
    ) {
        private var promoCodeText: CharSequence? = null

        val promoCodeWithTitle: CharSequence? get() = promoCodeText

        fun setPromoCodeWithTitle(text: CharSequence?) {
            promoCodeText = text
        }
    }
}
