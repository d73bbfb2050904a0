package wallet.barclays

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import resources.StringResources
import spannable.SpannableStringProvider
import app.ui.PriceFormatter
import app.ui.getThemeColor
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.model.BarclaysCardsModel
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Maps domain layer models ([BarclaysCardState], [BarclaysCardsModel]) to presentation-layer list items
 * with formatted strings and styled text ready for display.
 *
 * @property contextRef A [WeakReference] to an Android context used for resolving string resources
 *                      and theme colors.
 * @property spannableStringProvider Provides [SpannableString] instances from raw strings,
 *                                   used to apply inline styling (bold, color) on card names.
 */
class BarclaysCardItemMapper(
    context: Context,
    private val spannableStringProvider: SpannableStringProvider
) {

    private val contextRef = WeakReference(context)

    /**
     * Converts a `"yyyy-MM-dd"` payment due date string into a due-date label.
     *
     * Produces one of:
     * - the "tomorrow" label when the due date is one day away
     * - the "in X days" label when the due date is 2 or more days away
     * - Empty string when the due date is in the past
     * - the "today" label when the due date is today
     * - `null` when the input is `null` or empty
     *
     * @param paymentDue Date string in `"yyyy-MM-dd"` format, or `null`.
     * @return A formatted due-date label, empty string for overdue, or `null` if no date is provided.
     */
    private fun formatDueDate(paymentDue: String?): String? {
        // A null or empty string yields null rather than "", so callers can tell a missing date
        // apart from an overdue one.
        if (paymentDue.isNullOrEmpty()) return null
        // Any text not in yyyy-MM-dd form makes LocalDate.parse throw DateTimeParseException,
        // which is not caught here.
        val dueDate = LocalDate.parse(paymentDue, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val today = LocalDate.now()
        // This is positive when the due date is after today and negative when it has passed. For
        // example, a due date three days ahead gives 3 and yesterday gives -1.
        val daysUntil = ChronoUnit.DAYS.between(today, dueDate).toInt()

        // Order matters: 1 is checked before the general ">1" case, and 0 falls through to the
        // "today" label in else.
        return when {
            daysUntil == 1 -> StringResources.getString(contextRef, R.string.account_barclays_payment_due_tomorrow)
            daysUntil > 1 -> StringResources.getFormattedString(contextRef, R.string.account_barclays_payment_due_in_days, daysUntil)
            // Overdue dates map to an empty string, not null.
            daysUntil < 0 -> ""
            else -> StringResources.getString(contextRef, R.string.account_barclays_payment_due_today)
        }
    }

    /**
     * Builds a styled [SpannableString] for a Barclays card display name.
     *
     * The card name is bolded and colored with a theme color.
     * Falls back to an empty spannable if the context has been garbage-collected.
     *
     * @param nameCard The raw card name.
     * @return A styled spannable containing the card name with bold + colored spans applied.
     */
    private fun buildStyledCardName(nameCard: String): SpannableString {
        // If the context has been collected, an empty spannable is returned and no spans are set.
        val context = contextRef.get() ?: return SpannableString("")
        val navyColor = contextRef.get()?.getThemeColor(R.attr.colorBackgroundNavy) ?: 0
        // The raw name is inserted into a formatted resource, so the styled text is longer than
        // nameCard.
        val cardName = context.getString(R.string.wallet_barclays_card_name, nameCard)
        val spannable = spannableStringProvider.toSpannable(cardName)
        // Both spans run from 0 to the full formatted length, so the whole label is bold and
        // coloured. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, cardName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(navyColor), 0, cardName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Checks if a card's [name] contains the given [brandName] (case-insensitive).
     *
     * Used to split cards into "primary brand" (current brand, shown first) and "secondary brand"
     * (other brands, shown after).
     *
     * @param name      The card's brand string.
     * @param brandName The brand name to match against.
     * @return `true` if [name] contains [brandName] ignoring case.
     */
    private fun matchesBrand(name: String, brandName: String): Boolean =
        name.contains(brandName, ignoreCase = true)

    /**
     * Converts a [BarclaysCardState] domain model to a [WalletItem.BarclaysCardItem] UI model.
     *
     * Formats the card number, balance, due date, and available credit into display-ready strings.
     *
     * @param state         The domain card state to convert.
     * @param action        An action type identifier passed through to the UI model.
     * @param isBrandTile   Whether this card should be rendered as a brand tile.
     * @return A fully mapped [WalletItem.BarclaysCardItem].
     */
    private fun toWalletItem(
        state: BarclaysCardState,
        action: Int,
        isBrandTile: Boolean = false
    ) = WalletItem.BarclaysCardItem(
        cardId = state.id,
        cardName = state.name,
        cardLogo = state.branCardIconResourceId,
        cardNumber = StringResources.getFormattedString(contextRef, R.string.wallet_barclays_ending_in, state.number),
        balance = PriceFormatter.format(state.currentBalance),
        accountId = state.accountId,
        type = action,
        isBrandTile = isBrandTile,
        paymentDue = formatDueDate(state.paymentDue),
        creditLimit = PriceFormatter.format(state.availableCredit)
    )

    /**
     * Builds a list of [WalletItem.BarclaysCardItem] from the full [BarclaysCardsModel],
     * prioritizing brand-matching cards.
     *
     * Ordering logic:
     * - If there is only 1 card, simply return it as a brand tile.
     * - If there are multiple cards, split them into primary-brand (matching [brandName])
     *   and secondary-brand groups.
     * - Primary-brand cards appear first with the first one as a brand tile, remaining
     *   as regular items, followed by all secondary-brand cards.
     * - If no cards match the brand, the first secondary card becomes a brand tile, and
     *   the rest follow as regular items.
     *
     * Every item gets the action type 12.
     *
     * @param barclaysCardsModel The full cards model from the domain layer.
     * @param brandName          The current app brand name used for prioritization.
     * @return An ordered list of [WalletItem.BarclaysCardItem].
     *         Returns an empty list if [barclaysCardsModel] is `null` or has no cards.
     */
    fun buildCardItems(
        barclaysCardsModel: BarclaysCardsModel?,
        brandName: String
    ): List<WalletItem.BarclaysCardItem> {
        val result = mutableListOf<WalletItem.BarclaysCardItem>()
        // A null model, null cards or an empty card list all return an empty list.
        val cards = barclaysCardsModel?.cards?.takeIf { it.isNotEmpty() } ?: return result

        // Single card — no need to split by brand
        if (cards.size == 1) {
            // A lone card is always the brand tile, whatever its brand.
            result.add(
                toWalletItem(state = cards.first(), action = 12, isBrandTile = true)
            )
            return result
        }

        // Multiple cards — split into primary brand group (matching) and secondary (everything else)
        val (primary, secondary) = cards.partition { matchesBrand(it.brand, brandName) }

        // When the result is non-empty, exactly one item has isBrandTile set, and it is always the
        // first item.
        if (primary.isNotEmpty()) {
            // Brand-matching card gets the brand tile; remaining brand cards follow as regular items
            result.add(toWalletItem(state = primary.first(), action = 12, isBrandTile = true))
            // drop(1) on a one-card group yields nothing, so only the tile is added.
            primary.drop(1).mapTo(result) { toWalletItem(it, 12) }
            // All secondary (non-brand) cards appended after
            secondary.mapTo(result) { toWalletItem(it, 12) }
        } else {
            // No brand match — first secondary card becomes the brand tile, rest are regular
            result.add(toWalletItem(state = secondary.first(), action = 12, isBrandTile = true))
            // Here primary is empty and cards has at least two entries, so secondary holds every
            // card and first() cannot fail.
            secondary.drop(1).mapTo(result) { toWalletItem(it, 12) }
        }

        return result
    }

    /**
     * Builds a flat list of [BarclaysCardItem] (title header + card items).
     *
     * The list starts with a [BarclaysCardItem.BarclaysTitle] header, followed by
     * one [BarclaysCardItem.BarclaysCard] per card with a styled name.
     *
     * @param listBarclaysCard The list of card states, or `null` / empty if no cards exist.
     * @return A list starting with the Barclays title header followed by card items,
     *         or an empty list if [listBarclaysCard] is `null` or empty.
     */
    fun buildCardList(listBarclaysCard: List<BarclaysCardState>?): List<BarclaysCardItem> {
        // The title header is added only when there is at least one card, so an empty input
        // produces no header.
        if (listBarclaysCard.isNullOrEmpty()) return emptyList()
        return buildList {
            // The title always comes first and is followed by the cards in input order.
            add(BarclaysCardItem.BarclaysTitle(StringResources.getString(contextRef, R.string.account_barclays_title)))
            addAll(
                listBarclaysCard.map {
                    // Each card name is styled separately. If the context is gone, names become
                    // empty spannables but the items are still created.
                    BarclaysCardItem.BarclaysCard(
                        accountId = it.accountId,
                        cardName = buildStyledCardName(it.name)
                    )
                }
            )
        }
    }
}
