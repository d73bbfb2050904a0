/*
 * Decides whether a bonus cash offer can be spent now, and filters wallet offers by brand and
 * expiry. Burn dates arrive as strings in DATE_PATTERN. They are parsed into a start/end window
 * and compared with the current local time, giving either a yes/no answer or a BurnStatus that
 * carries the dates re-rendered in a pattern the caller chooses. No state is kept between calls.
 */
package domain.wallet.bonuscash

import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BonusCashHelper {

    companion object {
        /**
         * Both burn date strings must match this layout exactly, or LocalDateTime.parse throws.
         */
        private const val DATE_PATTERN = "yyyy/MM/dd HH:mm"
    }

    sealed class BurnStatus {
        data class Available(val endDate: String) : BurnStatus()
        data class NotYetAvailable(val starDate: String, val endDate: String) : BurnStatus()
        data object Expired : BurnStatus()
    }

    // ── Private Helpers ──

    /**
     * Parses burn start/end date strings and captures the current time.
     *
     * @return Triple of (burnStart, burnEnd, now)
     */
    private fun parseBurnWindow(
        burnStartDate: String,
        burnEndDate: String
    ): Triple<LocalDateTime, LocalDateTime, LocalDateTime> {
        val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)
        val burnStart = LocalDateTime.parse(burnStartDate, formatter)
        val burnEnd = LocalDateTime.parse(burnEndDate, formatter)
        // Read from the system clock in the default time zone, so results follow the device's zone
        // setting.
        val now = LocalDateTime.now()
        return Triple(burnStart, burnEnd, now)
    }

    // ── Public API ──

    fun filterEligibleBrands(offers: List<OffersWallet>): List<OffersWallet> {
        val brands = offers.filter { it.brand == "1" || it.brand == "3" }
        return filterUnexpired(brands)
    }

    fun isBurnActive(burnStartDate: String, burnEndDate: String): Boolean {
        val (burnStart, burnEnd, now) = parseBurnWindow(burnStartDate, burnEndDate)
        // Both ends are exclusive: at exactly burnStart or burnEnd this returns false.
        return now.isAfter(burnStart) && now.isBefore(burnEnd)
    }

    fun getBurnStatus(burnStartDate: String, burnEndDate: String, expectedDatePattern: String): BurnStatus {
        val (burnStart, burnEnd, now) = parseBurnWindow(burnStartDate, burnEndDate)
        val formatter = DateTimeFormatter.ofPattern(expectedDatePattern)
        val formattedBurnStart = burnStart.format(formatter)
        val formattedBurnEnd = burnEnd.format(formatter)
        return when {
            // Order matters here: a window not yet open reports both dates, an open one reports
            // only its end, and every other case falls to Expired.
            now.isBefore(burnStart) -> BurnStatus.NotYetAvailable(formattedBurnStart, formattedBurnEnd)
            now.isAfter(burnStart) && now.isBefore(burnEnd) -> BurnStatus.Available(formattedBurnEnd)
            else -> BurnStatus.Expired
        }
    }

    fun sumDiscountForBrand(offers: List<OffersWallet>, filterBrand: String): Double {
        // The brand must match exactly; an empty list or no matching offer gives 0.0.
        return offers
            .filter { it.brand == filterBrand }
            .sumOf { it.discountAmount }
    }

    fun filterUnexpired(offers: List<OffersWallet>): List<OffersWallet> {
        return offers.filter { !it.isExpired }
    }
}
