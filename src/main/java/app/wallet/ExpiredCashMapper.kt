/*
 * Turns wallet offers into expired-cash rows. It keeps only offers whose burn end date has passed.
 * Each row gets a title with the formatted points, a subtext with a brand label and the expiry
 * date, and the offer's codes. All strings are read through a weak reference to the context.
 */
package app.wallet

import android.content.Context
import app.resources.getStringFormatted
import app.ui.formatPrice
import app.ui.formatWithPattern
import app.ui.parseDate
import app.ui.text.isBurnEndNotPassed
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Maps OffersWallet items whose burn end date has passed to MyRewardsEarnAndRedeemItem.ExpiredCashItem
 */
class ExpiredCashMapper(context: Context) {

    private val contextRef = WeakReference(context)

    private fun formatExpiryDate(date: Date): String = formatWithPattern(date, "dd/MM/yy")

    fun mapExpiredCash(
        offers: List<OffersWallet>,
    ): List<MyRewardsEarnAndRedeemItem.ExpiredCashItem> = offers
        .filter { !isBurnEndNotPassed(it.burnEndDate) }
        .map { expired ->
            val expiryDate = parseDate(expired.burnEndDate, "yyyy/MM/dd")
            // Brand code "3" has its own label. Code "1" and any other or unknown code share the
            // default label.
            val brandLabel = when (expired.brand) {
                "1" -> "GapCash"
                "3" -> "Super Cash"
                else -> "GapCash"
            }

            // If the burn end date does not parse as yyyy/MM/dd, the subtext shows today's date
            // instead, formatted as dd/MM/yy.
            MyRewardsEarnAndRedeemItem.ExpiredCashItem(
                title = contextRef.getStringFormatted(
                    R.string.expired_cash_title,
                    expired.discountPoints.formatPrice()
                ),
                subtext = contextRef.getStringFormatted(
                    R.string.expired_cash_subtext,
                    brandLabel,
                    expiryDate?.let { date -> formatExpiryDate(date) } ?: formatExpiryDate(Date())
                ),
                promotionCode = expired.promotionCode,
                barCode = expired.barCode,
                pointsValue = expired.discountPoints
            )
        }
}
