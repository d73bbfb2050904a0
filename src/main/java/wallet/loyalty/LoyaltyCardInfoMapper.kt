package wallet.loyalty

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.rewards.RewardTier
import app.ui.PriceFormatter
import app.image.TextFormatter
import app.ui.getThemeColor
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.model.LoyaltyCardInfoUiModel
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import java.lang.ref.WeakReference
import kotlin.math.floor

/**
 * Maps domain-layer [PersonalizationInfo] into a presentation-ready [LoyaltyCardInfoUiModel]
 * for display by the loyalty card view.
 *
 * The mapping includes:
 * - Formatting the customer name and points.
 * - Resolving the tier visual resources (icon, theme-attributed colors) from [RewardTier].
 * - Producing accessibility strings from string resources.
 * - Choosing the content description by whether the user holds a branded card.
 *
 * Returns `null` from [toUiModel] when required data (tier, context) is missing.
 *
 * @property contextRef Weak reference to an Android [Context] used to resolve
 *           string resources, drawables, and tier-based theme colors.
 */
class LoyaltyCardInfoMapper(context: Context) {
    private val contextRef = WeakReference(context)

    /**
     * Maps a loyalty [PersonalizationInfo.Tier] to the corresponding [RewardTier].
     *
     * @param tier The domain tier constant.
     * @return The matching [RewardTier], or `null` if the tier is unsupported.
     */
    private fun mapTierToBadge(tier: PersonalizationInfo.Tier): RewardTier? = when (tier) {
        PersonalizationInfo.Tier.Core -> RewardTier.CoreTier
        PersonalizationInfo.Tier.Enthusiast -> RewardTier.EnthusiastTier
        // Tiers other than these three map to null, which makes toUiModel return null.
        PersonalizationInfo.Tier.Icon -> RewardTier.IconTier
        else -> null
    }

    /**
     * Converts [PersonalizationInfo] into a [LoyaltyCardInfoUiModel] for display.
     *
     * Validates that the context and loyalty tier are both available,
     * then resolves all UI properties (name, points, tier visuals, accessibility strings,
     * card-holder status) from the domain object.
     *
     * @param personalizationInformation Domain-layer personalization data containing
     *        the customer's name, loyalty points, tier, and card-holder flag.
     * @return A fully populated [LoyaltyCardInfoUiModel], or `null` if the context
     *         is unavailable or the loyalty tier is missing or unsupported.
     */
    fun toUiModel(personalizationInformation: PersonalizationInfo): LoyaltyCardInfoUiModel? {
        // The context is checked first, so nothing is resolved once it has been collected.
        val context = contextRef.get() ?: return null
        val name       = personalizationInformation.customer.firstName.trim()
        // floor drops the fraction before formatting, so 149.7 points show as 149.
        val points     = PriceFormatter.formatCount(floor(personalizationInformation.customer.attributes.totalRewards))
        // A missing tier or an unmapped tier makes the whole model null rather than partly filled.
        val tierEnum   = personalizationInformation.customer.attributes.tier ?: return null
        val badge      = mapTierToBadge(tierEnum)                               ?: return null

        val isCardHolder    = personalizationInformation.isCardHolder()

        val contentDescription = context.getString(
            if (isCardHolder) R.string.reward_label_branded_card_content_description
            else R.string.reward_label_non_branded_card_content_description
        )
        // getDrawable may return null. In that case a solid drawable in the error colour stands in
        // for the tier icon.
        val tierIconDrawable: Drawable = ContextCompat.getDrawable(context, badge.tierIcon)
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.error_text))

        // The trimmed raw name goes into the accessibility label, while customerName is passed
        // through TextFormatter.
        return LoyaltyCardInfoUiModel(
            isCardHolder              = isCardHolder,
            tierColor                 = context.getThemeColor(badge.cardHolderTierColor),
            barColor                  = context.getThemeColor(badge.barTierColor),
            customerName              = TextFormatter.formatName(name),
            tierTitle                 = tierEnum.toString(),
            tierIconDrawable          = tierIconDrawable,
            loyaltyPointsLabel        = context.getString(R.string.loyalty_points_label, points),
            accessibilityDescription  = contentDescription,

            tierAccessibilityLabelText = context.getString(
                R.string.view_wallet_card_label_accessibility,
                name,
                tierEnum,
                points
            ),
            activePointPercentage        = personalizationInformation.customer.attributes.totalRewards.toInt()
        )
    }
}
