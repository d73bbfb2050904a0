package app.wallet

import android.content.Context
import android.content.res.ColorStateList
import app.util.getColorOrNull
import app.resources.getString
import app.ui.formatPoints
import app.ui.formatPrice
import app.ui.text.createLink
import app.wallet.model.PointsBalance
import app.wallet.model.PointsConversion
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import java.lang.ref.WeakReference
import resources.StringResources

/**
 * Maps Wallet + ConversionListItems to PointsConversion UI model.
 */
class PointsConversionMapper(context: Context) {

    private val contextRef = WeakReference(context)

    private fun getPrimaryColorRes(): Int? = contextRef.getColorOrNull(R.color.brand_primary)

    private fun getSecondaryColorRes(): Int? = contextRef.getColorOrNull(R.color.mobile_rewards_conversion_label_color)

    /**
     * Sets each conversion item's label from its amount and points, in place, and returns the same list.
     */
    private fun formatConversionLabels(conversionListResponse: ConversionListItems): List<PointsConversionItem> {
        // Items are mutated in place, so the caller's list sees the new labels. The fallback
        // string takes the formatted amount first, then the points; it is read unformatted.
        val formatFallback = StringResources.getString(contextRef, R.string.points_cash_conversion_fallback)

        conversionListResponse.forEach { point ->
            point.label = formatFallback.format(point.amount.formatPrice(), point.points.formatPoints())
        }
        return conversionListResponse
    }

    private fun invokeAboutLink(aboutOrganizationsUrl: String?, viewUrlAction: ((String) -> Unit)?) {
        // A null or blank URL makes the about link do nothing.
        if (!aboutOrganizationsUrl.isNullOrBlank()) { viewUrlAction?.invoke(aboutOrganizationsUrl) }
    }

    /**
     * Convert Wallet + conversion options to PointsConversion UI model.
     */
    fun mapPointsConversion(
        wallet: Wallet,
        pointsConversionList: ConversionListItems,
        aboutOrganizationsUrl: String?,
        viewUrlAction: ((String) -> Unit)?
    ): PointsConversion {
        // An unresolved color gives null here, and the UI model then gets no ColorStateList.
        val primaryColor = getPrimaryColorRes()?.let { ColorStateList.valueOf(it) }
        val secondaryColor = getSecondaryColorRes()?.let { ColorStateList.valueOf(it) }

        // If the context has been collected, the title falls back to empty.
        return PointsConversion(
            title = contextRef.get()?.getString(R.string.points_conversion_title).orEmpty(),
            subTitle = wallet.mtl.points.activePoints,
            conversionOptions = formatConversionLabels(pointsConversionList),
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            termsText = contextRef.get().createLink(R.string.rewards_conversion_terms) {
                invokeAboutLink(aboutOrganizationsUrl, viewUrlAction)
            }
        )
    }

    /**
     * The donations row's balance: the member's active points, what they are worth at the best
     * conversion they reach, and the link about the organizations.
     */
    fun mapPointsBalance(
        wallet: Wallet,
        pointsConversionList: ConversionListItems,
        aboutOrganizationsUrl: String?,
        viewUrlAction: ((String) -> Unit)?
    ): PointsBalance {
        val availablePoints = wallet.mtl.points.activePoints
        val reachable = formatConversionLabels(pointsConversionList).filter { it.points <= availablePoints }.maxByOrNull { it.points }
        return PointsBalance(
            availablePoints = availablePoints,
            organizations = emptyList(),
            defaultOrganization = contextRef.getString(R.string.rewards_donate_default_organization),
            balanceLabel = contextRef.getString(R.string.points_balance, availablePoints.formatPoints()),
            balanceAmount = (reachable?.amount ?: 0.0).formatPrice(),
            aboutOrganizationsLink = contextRef.get().createLink(R.string.rewards_conversion_terms) {
                invokeAboutLink(aboutOrganizationsUrl, viewUrlAction)
            }
        )
    }
}
