package app.wallet.model

import android.content.res.ColorStateList
import android.text.Spannable
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem

/** The points-to-cash conversion sheet: the member's points and the amounts they can take. */
data class PointsConversion(
    val title: String,
    val subTitle: Int,
    val conversionOptions: List<PointsConversionItem>,
    val primaryColor: ColorStateList?,
    val secondaryColor: ColorStateList?,
    val termsText: Spannable,
)

/** The donations row's balance: the points to give, the organizations to give to and the about link. */
data class PointsBalance(
    val availablePoints: Int,
    val organizations: List<String>,
    val defaultOrganization: String,
    val balanceLabel: String,
    val balanceAmount: String,
    val aboutOrganizationsLink: Spannable,
)
