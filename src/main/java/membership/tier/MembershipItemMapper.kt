/*
 * Turns a loyalty tier tracker into the UI models for the membership screen: createMembershipItem
 * gives a tracking card for tiers other than icon, and createTierTrackerItem gives the three-tier
 * tracker with per-tier colours, progress bars and a message. Strings and colours are read through
 * a weakly held context, and lookups such as getStringOrEmpty and the build*Message methods return
 * empty text once it is gone. Tier matching is mixed: some branches test exact upper-case names
 * and others use case-insensitive contains. The brand in AppConfig decides which wording is used
 * and how the benefits link is styled. The two callbacks are passed on as click handlers for links
 * in the returned text.
 */
package membership.tier

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import app.rewards.BrandResources
import app.ui.formatAmount
import app.ui.getThemeColor
import app.ui.linkifyWord
import app.util.orDefault
import extensions.orZero
import app.ui.widget.AppConfig
import app.ui.widget.ClickableCallbackSpan
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyTierTracker
import com.valvirex.bronga.presentation.home.profile.wallet.model.ProgressBarValues
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import java.lang.ref.WeakReference
import resources.getAttrColor
import app.util.getColorOrNull
import resources.getFormattedString
import app.resources.getString
import text.spans.SpannableTextBuilder

/**
 * Holds only a weak reference to the context, so the caller must keep its own context alive for as
 * long as mapped text is needed. The provider is used only to pick a string resource by brand for
 * the learn-more text.
 */
class MembershipItemMapper(
    context: Context,
    private val gapIncCardOfferingDetailsProvider: BrandResources,
    private val onApplyClickCallback: () -> Unit,
    private val onLearnMoreCallback: () -> Unit
) {
    /**
     * Weak, so the mapper does not keep the context alive; every string and colour lookup below
     * goes through this reference.
     */
    private val contextRef = WeakReference(context)
    /**
     * Read once at construction. If the context is already gone at that point, the value is 0, and
     * getTextColor then uses that 0 whenever the theme attribute lookup fails.
     */
    private val fallbackColor = contextRef.get()?.getColor(R.color.loyaltyTextColor).orZero()

    /**
     * Returns null for a null tier as well as for any tier containing ICON (case-sensitive),
     * because the null from the safe call falls to orDefault(false). Card holders get spend and
     * points bars; everyone else gets the spend bar plus the learn-more link, tier label and
     * expiry texts.
     */
    fun createMembershipItem(tierTracker: MultiTenderLoyaltyTierTracker): MembershipItem? {
        return if (tierTracker.tier?.contains("ICON")?.not().orDefault(false)) {
            if (tierTracker.isCardHolder == true) {
                // The messages replace null amounts with 0, while the points bar's maximum is
                // passed through unchanged.
                MembershipItem.TrackingCardMemberItem(
                    tierMessage = formatSpendText(R.string.spend_to_carlter, tierTracker.currentSpend, tierTracker.goalSpend),
                    tierValues = ProgressBarValues(
                        currentValue = tierTracker.currentSpend,
                        maxValue = tierTracker.goalSpend
                    ),
                    pointsMessage = formatSpendText(R.string.points_to_next_redeut, tierTracker.currentPoints, tierTracker.goalPoints.orZero()),
                    pointsValues = ProgressBarValues(
                        currentValue = tierTracker.currentPoints.orZero(),
                        maxValue = tierTracker.goalPoints
                    )
                )
            } else {
                // getExpiryText gets false for the card flag here, so its result turns only on
                // whether the tier contains ENTHUSIAST.
                MembershipItem.TrackingEnthusiastItem(
                    tierMessage = formatSpendText(R.string.spend_to_carlter, tierTracker.currentSpend, tierTracker.goalSpend),
                    tierValues = ProgressBarValues(
                        currentValue = tierTracker.currentSpend,
                        maxValue = tierTracker.goalSpend
                    ),
                    earnedRewardMessage =
                    buildLearnMoreSpannable(contextRef.getString(this@MembershipItemMapper.gapIncCardOfferingDetailsProvider.brandIconColored(AppConfig.config.brand))),
                    tierStatusMessage = getTierLabel(tierTracker.tier),
                    tierExpiredMessage = getExpiryText(false, tierTracker.tier.orEmpty(), tierTracker.currentTierExpireDate.orEmpty())
                )
            }
        } else {
            null
        }
    }

    /**
     * Each of the three tier bars is coloured and filled relative to the member's tier. ICON and
     * ENTHUSIAST are matched exactly here, unlike the contains checks used to build the message.
     */
    fun createTierTrackerItem(tierTracker: MultiTenderLoyaltyTierTracker): MembershipItem.TierTrackerUiItem {
        return MembershipItem.TierTrackerUiItem(
            currentTier = tierTracker.tier,
            tierHeader = getTierHeader(tierTracker.tier, tierTracker.currentSpend),
            tierMessage = buildTierMessage(tierTracker),
            coreTierItemColor = getTierColor("CORE", tierTracker.tier),
            enthusiastTierItemColor = getTierColor("ENTHUSIAST", tierTracker.tier),
            iconTierItemColor = getTierColor("ICON", tierTracker.tier),
            coreTierProgressValues = getTierProgress("CORE", tierTracker),
            enthusiastTierProgressValues = getTierProgress("ENTHUSIAST", tierTracker),
            isIconOrEnthusiastStatus = isIconTier(tierTracker.tier) || tierTracker.tier == "ENTHUSIAST"
        )
    }

    /**
     * Only exact upper-case names get a header; any other value, including null, yields an empty
     * string. A CORE member with zero or negative spend sees the start text instead of the
     * tracking text.
     */
    private fun getTierHeader(status: String?, spendAmount: Int) =
        when (status) {
            "CORE" -> if (spendAmount > 0) {
                getStringOrEmpty(R.string.tracking_core)
            } else {
                getStringOrEmpty(R.string.start_the_race)
            }
            "ENTHUSIAST" -> getStringOrEmpty(R.string.enthusiast_loyalty)
            "ICON" -> getStringOrEmpty(R.string.icon_loyalty)
            else -> ""
        }

    /**
     * Gives an empty string once the context has been collected, rather than failing.
     */
    private fun getStringOrEmpty(@StringRes stringRes: Int): String {
        return contextRef.get()?.getString(stringRes).orEmpty()
    }

    // A missing tier is treated like the core tier.
    private fun getTierLabel(tierStatus: String?): String {
        // CORE is tested first, so a value containing both names gets the core label. A tier
        // matching neither name, such as ICON, gets an empty label.
        return when {
            tierStatus?.contains("CORE", ignoreCase = true) ?: true -> {
                contextRef.getString(R.string.core_cta)
            }
            tierStatus?.contains("ENTHUSIAST", ignoreCase = true) ?: true -> {
                contextRef.getString(R.string.enthusiast_cta)
            }
            else -> ""
        }
    }

    /**
     * Example: a non-card holder whose tier contains enthusiast gets the expiry note with the date
     * filled in. A CORE tier, or any card holder, gets the auto-renewal text.
     */
    private fun getExpiryText(isCardHolder: Boolean, tierStatus: String?, expiryDate: String): String {
        return if (!isCardHolder && tierStatus?.contains("ENTHUSIAST", ignoreCase = true).orDefault(false)) {
            contextRef.getFormattedString(R.string.enthusiast_card_expiry_note, expiryDate)
        } else {
            contextRef.getString(R.string.enthusiast_auto_renewal)
        }
    }

    /**
     * Athleta uses its own wording and every other brand uses the shared core-and-enthusiast text.
     * The whole string is coloured and made clickable, and a tap runs onApplyClickCallback.
     */
    private fun buildLearnMoreSpannable(cardType: String): Spannable {
        val text = if (AppConfig.config.brand != Brand.Athleta) {
            contextRef.getFormattedString(R.string.learn_more_on_core_and_enthusiast, cardType)
        } else {
            contextRef.getFormattedString(R.string.learn_more_on_athleta, cardType)
        }
        return text.toColoredSpannable().apply {
            setSpan(ClickableCallbackSpan(onApplyClickCallback), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Null amounts are formatted as 0, so a current value of 120 with a null goal gives the text
     * for 120 and 0.
     */
    private fun formatSpendText(textResource: Int, currentSpendAmount: Int?, totalRequiredSpendAmount: Int?): String {
        return contextRef.getFormattedString(
            textResource,
            currentSpendAmount.orZero(),
            totalRequiredSpendAmount.orZero()
        )
    }

    /**
     * Picks a span builder and a message by tier, then feeds the message to the builder so the
     * benefits label inside it becomes a link. A null tier takes the ICON path for both the
     * builder and the message, even though its benefits label is the core one.
     */
    private fun buildTierMessage(tierTracker: MultiTenderLoyaltyTierTracker): Spannable {
        // The linked benefits label depends on the tier; a missing tier counts as core.
        val benefitsText = when {
            tierTracker.tier?.contains("CORE", ignoreCase = true) ?: true -> contextRef.getString(R.string.core_benefits)
            tierTracker.tier?.contains("ENTHUSIAST", ignoreCase = true) ?: true -> contextRef.getString(R.string.enthusiast_benefits)
            else -> contextRef.getString(R.string.my_benefits)
        }

        // The checks run in the same order as the return below: ICON, then ENTHUSIAST, then
        // everything else. Only the ICON case has a separate Athleta style.
        val textConstructor: (String) -> Spannable = when {
            tierTracker.tier?.contains("ICON", ignoreCase = true) ?: true -> {
                when (AppConfig.config.brand) {
                    // GAP links are bold, drawn in the theme text colour and underlined.
                    Brand.GAP -> { textWithProgressBar: String ->
                        val textColor = getTextColor()
                        val spannableTextBuilder: SpannableTextBuilder = SpannableTextBuilder().also {
                            it.reset()
                            it.clear()
                            // Only the first occurrence of the label is linked. If the label is
                            // absent, indexOf gives -1 and the guard below skips the spans, so the
                            // text is still appended but stays plain.
                            val linkStart = textWithProgressBar.indexOf(benefitsText)
                            val linkEnd = benefitsText.length + linkStart
                            it.append(textWithProgressBar)
                            if (linkStart >= 0) {
                                it.setSpan(StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(ForegroundColorSpan(textColor), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        onLearnMoreCallback.invoke()
                                    }

                                    override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.isUnderlineText = true
                                    }
                                }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        spannableTextBuilder.build()
                    }
                    // Same as the GAP builder but without bold.
                    Brand.Athleta -> {
                        textWithProgressBar: String ->
                        val textColor = getTextColor()
                        val spannableTextBuilder: SpannableTextBuilder =
                            SpannableTextBuilder().also {
                                it.reset()
                                it.clear()
                                val linkStart = textWithProgressBar.indexOf(benefitsText)
                                val linkEnd = benefitsText.length + linkStart
                                it.append(textWithProgressBar)
                                if (linkStart >= 0) {
                                    it.setSpan(ForegroundColorSpan(textColor), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    it.setSpan(object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            onLearnMoreCallback.invoke()
                                        }

                                        override fun updateDrawState(textPaint: TextPaint) {
                                            textPaint.isUnderlineText = true
                                        }
                                    }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        spannableTextBuilder.build()
                    }
                    else -> { textWithProgressBar: String ->
                        textWithProgressBar.linkifyWord(
                            benefitsText,
                            linkColor = getTextColor(),

                            callback = onLearnMoreCallback
                        )
                    }
                }
            }
            // There is no Athleta branch here, so Athleta falls to linkifyWord like the other
            // brands.
            tierTracker.tier?.contains("ENTHUSIAST", ignoreCase = true) ?: true -> {
                when (AppConfig.config.brand) {
                    Brand.GAP -> { textWithProgressBar: String ->
                        val textColor = getTextColor()
                        val spannableTextBuilder: SpannableTextBuilder = SpannableTextBuilder().also {
                            it.reset()
                            it.clear()
                            val linkStart = textWithProgressBar.indexOf(benefitsText)
                            val linkEnd = benefitsText.length + linkStart
                            it.append(textWithProgressBar)
                            if (linkStart >= 0) {
                                it.setSpan(StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(ForegroundColorSpan(textColor), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        onLearnMoreCallback.invoke()
                                    }

                                    override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.isUnderlineText = true
                                    }
                                }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        spannableTextBuilder.build()
                    }
                    else -> { textWithProgressBar: String ->
                        textWithProgressBar.linkifyWord(
                            benefitsText,
                            linkColor = getTextColor(),

                            callback = onLearnMoreCallback
                        )
                    }
                }
            }
            else -> {
                // Reached for CORE and for any non-null tier that contains neither ICON nor
                // ENTHUSIAST.
                when (AppConfig.config.brand) {
                    Brand.GAP -> { textWithProgressBar: String ->
                        val textColor = getTextColor()
                        val spannableTextBuilder: SpannableTextBuilder = SpannableTextBuilder().also {
                            it.reset()
                            it.clear()
                            val linkStart = textWithProgressBar.indexOf(benefitsText)
                            val linkEnd = benefitsText.length + linkStart
                            it.append(textWithProgressBar)
                            if (linkStart >= 0) {
                                it.setSpan(StyleSpan(Typeface.BOLD), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(ForegroundColorSpan(textColor), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                it.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        onLearnMoreCallback.invoke()
                                    }

                                    override fun updateDrawState(textPaint: TextPaint) {
                                        textPaint.isUnderlineText = true
                                    }
                                }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        spannableTextBuilder.build()
                    }
                    else -> { textWithProgressBar: String ->
                        textWithProgressBar.linkifyWord(
                            benefitsText,
                            linkColor = getTextColor(),

                            callback = onLearnMoreCallback
                        )
                    }
                }
            }
        }
        // The icon message takes no benefits label argument, so a link is set only where its
        // resource text contains benefitsText.
        return when {
            tierTracker.tier?.contains("ICON", ignoreCase = true) ?: true -> {
                textConstructor(
                    buildIconBenefitsMessage(tierTracker.isCardHolder)
                )
            }
            // Spend still needed for the next tier is formatted as an amount, while points are
            // passed as a plain integer.
            tierTracker.tier?.contains("ENTHUSIAST", ignoreCase = true) ?: true -> {
                textConstructor(
                    buildGoalProgressMessage(
                        tierTracker.isCardHolder,
                        tierTracker.goalSpendToHigherTier.orZero().formatAmount(),
                        tierTracker.goalPointsToHigherTier.orZero(),
                        benefitsText
                    )
                )
            }
            else -> {
                textConstructor(
                    buildNextTierMessage(
                        tierTracker.currentSpend,
                        tierTracker.goalSpend,
                        tierTracker.goalSpendToHigherTier.orZero(),
                        tierTracker.higherTier.orEmpty(),
                        benefitsText
                    )
                )
            }
        }
    }

    /**
     * A null card flag counts as a non-card holder. Returns empty text when the context is gone.
     */
    fun buildIconBenefitsMessage(isCardHolder: Boolean?): String {
        val context = contextRef.get() ?: return ""
        return if (isCardHolder == true) {
            context.getString(R.string.icondetails_3_card)
        } else {
            context.getString(R.string.icondetails_3_noncard)
        }
    }

    /**
     * Card holders see both the spend and the points still needed; others see only the spend.
     */
    fun buildGoalProgressMessage(
        isCardHolder: Boolean?,
        goalSpendToHigherTier: String,
        goalPointsToHigherTier: Int,
        benefitsType: String
    ): String {
        val context = contextRef.get() ?: return ""
        return if (isCardHolder == true) {
            context.getString(
                R.string.goalinfo_card3,
                goalSpendToHigherTier,
                goalPointsToHigherTier.toString(),
                benefitsType
            )
        } else {
            context.getString(R.string.goalinfo_noncard3, goalSpendToHigherTier, benefitsType)
        }
    }

    fun buildNextTierMessage(
        currentSpend: Int,
        goalSpend: Int?,
        goalSpendToHigherTier: Int,
        nextTier: String,
        benefitsType: String
    ): String {
        val context = contextRef.get() ?: return ""
        // A null goal counts as 0, so any non-negative spend takes the reached-goal branch.
        // Example: a next tier of enthusiast becomes Enthusiast in that text, while spend 80
        // against a goal of 200 instead shows the remaining amount to the higher tier.
        return if (currentSpend >= goalSpend.orZero()) {
            context.getString(
                R.string.nextgoal3,
                nextTier.replaceFirstChar { char -> char.uppercase() },
                benefitsType
            )
        } else {
            context.getString(R.string.nextgoalinfo3, goalSpendToHigherTier.formatAmount(), benefitsType)
        }
    }

    /**
     * Shows whichever of spend and points is larger, and ties go to spend. Example: spend 150 with
     * points 200 shows 200 against goalPoints; spend 200 with null points shows 200 against
     * goalSpend.
     */
    private fun getSpendProgress(tierTracker: MultiTenderLoyaltyTierTracker): ProgressBarValues {
        return if (
            tierTracker.currentSpend >= tierTracker.currentPoints.orZero()
        ) {
            // Show current spend progress
            ProgressBarValues(
                currentValue = tierTracker.currentSpend,
                maxValue = tierTracker.goalSpend
            )
        } else {
            // Show points progress
            ProgressBarValues(currentValue = tierTracker.currentPoints.orZero(), maxValue = tierTracker.goalPoints)
        }
    }

    /**
     * Uses exact matches only. Example: an ENTHUSIAST member gets a full core bar and a live
     * enthusiast bar, and a CORE member gets a live core bar and an empty enthusiast bar. ICON
     * fills every bar.
     */
    private fun getTierProgress(level: String, tierTracker: MultiTenderLoyaltyTierTracker): ProgressBarValues {
        return when {
            tierTracker.tier == "ICON" -> ProgressBarValues(currentValue = 100, maxValue = 100)
            tierTracker.tier == level -> getSpendProgress(tierTracker)
            tierTracker.tier == "ENTHUSIAST" && level == "CORE" -> {
                ProgressBarValues(currentValue = 100, maxValue = 100)
            }
            else -> ProgressBarValues(currentValue = 0, maxValue = 100)
        }
    }

    /**
     * Uses the theme attribute while the context is alive. It falls back to the core tint when
     * that lookup yields null or the context is gone.
     */
    private fun getActiveColor() =
        this@MembershipItemMapper.contextRef.get()?.let { it.getThemeColor(R.attr.loyaltyTextColor) }
            ?: contextRef.getColorOrNull(R.color.loyalty_core_icon_tint)

    private fun getInactiveColor() = contextRef.getColorOrNull(R.color.loyaltyTextGray2)
    private fun getDisabledColor() = contextRef.getColorOrNull(R.color.tab_disabled_color)

    /**
     * The first argument is the bar being coloured and the second is the member's tier. Checks on
     * the bar come first, so the status branches only colour the ENTHUSIAST bar. Example: an ICON
     * member gets core disabled, enthusiast disabled and icon active; a CORE member gets core
     * active and the other two inactive.
     */
    private fun getTierColor(tier: String?, status: String?): Int? {
        return when {
            tier == "CORE" -> {
                if (tier == status) {
                    getActiveColor()
                } else {
                    getDisabledColor()
                }
            }
            tier == "ICON" -> {
                if (tier == status) {
                    getActiveColor()
                } else {
                    getInactiveColor()
                }
            }
            status == "ENTHUSIAST" -> {
                getActiveColor()
            }
            status == "ICON" -> {
                getDisabledColor()
            }
            else -> {
                getInactiveColor()
            }
        }
    }

    private fun isIconTier(tier: String?): Boolean {
        return tier == "ICON"
    }

    /**
     * Falls back to the colour read at construction when the theme attribute gives nothing.
     */
    private fun getTextColor(): Int {
        return contextRef.getAttrColor(
            R.attr.loyaltyTextColor
        ).orDefault(fallbackColor)
    }

    /**
     * Wraps the string so that applyTextColor can span its full length.
     */
    private fun String.toColoredSpannable(): Spannable {
        val spannable = SpannableString(this)
        return spannable.applyTextColor()
    }

    private fun Spannable.applyTextColor(): Spannable {
        // The colour is looked up on each call, so it follows the current theme attribute rather
        // than the construction-time value.
        setSpan(ForegroundColorSpan(getTextColor()), 0, length, 0)
        return this
    }
}
