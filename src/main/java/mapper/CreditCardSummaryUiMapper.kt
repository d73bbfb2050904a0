/*
 * mapCardSummary parses the due date once and uses it both for the M/d/yyyy text and for the day
 * count from the start of today. A missing balance or credit shows as zero. A blank or unreadable
 * due date leaves both due fields null.
 */
package mapper

import app.util.formatDate
import app.util.formatFloatCurrency
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.CardSummaryInfo
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.ToolbarCardInfo
import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Maps a Barclays card to what the card summary shows. [today] is read on each mapping, so the
 * days until the due date follow the clock.
 */
class CreditCardSummaryUiMapper(private val today: () -> Date = { Date() }) {

    // The number "**** 9012" gives "9012", and a number with fewer than four digits keeps all of
    // them.
    fun mapToolbarCardInfo(name: String, number: String): ToolbarCardInfo =
        ToolbarCardInfo(cardName = name.trim(), lastDigits = number.filter { it.isDigit() }.takeLast(LAST_DIGITS))

    fun mapCardSummary(state: BarclaysCardState): CardSummaryInfo {
        val due = state.paymentDue?.takeIf { it.isNotBlank() }?.let { parseDay(it) }
        return CardSummaryInfo(
            cardId = state.id,
            accountId = state.accountId,
            currentBalance = (state.currentBalance ?: 0.0).toFloat().formatFloatCurrency(),
            availableCredit = (state.availableCredit ?: 0.0).toFloat().formatFloatCurrency(),
            paymentDueDate = due?.formatDate("M/d/yyyy"),
            daysUntilDue = due?.let { daysBetween(startOfDay(today()), it) },
        )
    }

    // Strict parsing rejects a day that does not exist instead of rolling it into the next month.
    // Any text that fails to parse gives null.
    private fun parseDay(value: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(value)
    } catch (exception: ParseException) {
        null
    }

    // Setting today to midnight means both ends of the count are midnights, because the parsed due
    // date has no time of day.
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    // Rounding absorbs a daylight-saving hour: 47 hours is 1.96 days and rounds to 2. A past due
    // date gives a negative count.
    private fun daysBetween(from: Date, to: Date): Int =
        Math.round((to.time - from.time).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()

    companion object {
        private const val LAST_DIGITS = 4
    }
}
