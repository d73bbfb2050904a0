/*
 * Turns a wallet and an optional points statement into the ordered rows of a rewards points
 * tracking list. buildTrackPointsItems picks the body rows: an error row when the response is
 * missing, an empty-state row when the response has no statement entries, and otherwise a header
 * followed by one row per entry. A terms row goes last whenever the context can still be reached.
 * Strings are read through a weak reference to the Context, and the two date formats are created
 * once and reused for every entry.
 */
package app.rewards.trackpoints

import android.content.Context
import brand2.Brand
import app.ui.widget.AppConfig
import app.text.getQuantityString
import app.resources.getString
import app.text.getText
import app.text.toLinkSpannable
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.ui.getThemeColor
import app.ui.linkifyAnnotations
import app.ui.safeFormat
import app.ui.safeParse
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsItem
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsResponse
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

class MyRewardsTrackPointsMapper(
    context: Context,
) {
    /**
     * The Context is held weakly so the mapper does not keep it alive. Once the referent is gone,
     * the terms row is skipped.
     */
    private val contextRef = WeakReference(context)

    /**
     * Both formats take their locale from LocaleProvider at construction, so a later locale change
     * needs a new mapper. SimpleDateFormat keeps mutable state, so these shared instances must not
     * be used from several threads at once.
     */
    private val isoDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale())

    private val displayDateFormat: SimpleDateFormat =
        SimpleDateFormat("MMM dd, yyyy", LocaleProvider.getLocale())

    @Suppress("LongMethod")
    fun buildTrackPointsItems(
        wallet: Wallet,
        trackPoints: TrackPointsResponse?,
        detailsUrl: String,
        termsConditionsUrl: String,
        viewUrlAction: (String) -> Unit,
    ): List<MyRewardsTrackPointsItem> {
        return buildList {
            // A null response gives the error row. A response whose pointsStatement is null or
            // empty gives the empty state instead.
            if (trackPoints != null) {
                val pointsStatement = trackPoints.pointsStatement
                if (!pointsStatement.isNullOrEmpty()) {
                    addAll(buildPointsItems(wallet, pointsStatement))
                } else {
                    add(buildEmptyState(wallet))
                }
            } else {
                add(MyRewardsTrackPointsItem.MyRewardsTrackPointsErrorState)
            }
            buildTermsConditionsItem(
                detailsUrl = detailsUrl,
                termsConditionsUrl = termsConditionsUrl,
                viewUrlAction = viewUrlAction,
            )?.let { add(it) }
        }
    }

    /**
     * The quantity is 5 when the wallet has cards and 1 otherwise. formatQuantity passes it both
     * as the plural selector and as the format argument.
     */
    private fun buildEmptyState(wallet: Wallet): MyRewardsTrackPointsItem.MyRewardsTrackPointsEmptyState {
        return MyRewardsTrackPointsItem.MyRewardsTrackPointsEmptyState(
            message = String.format(formatQuantity(if (wallet.hasCards) 5 else 1)),
        )
    }

    private fun buildPointsItems(
        wallet: Wallet,
        trackPointsItems: List<TrackPointsItem>,
    ): List<MyRewardsTrackPointsItem> {
        val transactionIdLabel = contextRef.getString(R.string.mtl_points_id_message)
        val statusPending = contextRef.getString(
            R.string.rewards_track_points_status_pending,
        )
        val points = mutableListOf<MyRewardsTrackPointsItem>()
        // Tier points come from the wallet's tier status, which may be absent. The value chooses
        // the plural form of the tier message and also supplies its formatted amount.
        val activeTierPointsAmount = wallet.mtl.tierStatus?.activePointsAmount?.toInt()
        val tierPoints = PriceFormatter.orZero(activeTierPointsAmount)
        val activePointsCount = contextRef.getQuantityString(
            R.plurals.rewards_points_points_message_with_points,
            wallet.mtl.points.activePoints,
            PriceFormatter.formatPoints(wallet.mtl.points.activePoints),
        )
        val pendingPointsCount = contextRef.getQuantityString(
            R.plurals.rewards_points_points_message_with_pending,
            wallet.mtl.points.pendingPoints,
            PriceFormatter.formatPoints(wallet.mtl.points.pendingPoints),
        )
        val tierPointsMessage = contextRef.getQuantityString(
            R.plurals.rewards_points_points_tier_message,
            tierPoints,
            PriceFormatter.formatAmount(tierPoints),
        )

        points.add(
            MyRewardsTrackPointsItem.MyRewardsTrackPointsHeader(
                activePoints = activePointsCount,
                pendingPoints = pendingPointsCount,
                tierPoints = tierPointsMessage,
            ),
        )

        // Each entry maps, in order, to one row. The date is parsed with the ISO pattern and shown
        // with the display pattern, and it becomes an empty string if either step yields null. The
        // transaction number is appended directly after the ID label. A value gets a leading +
        // only when isPositiveAmount reports it positive, and a null value leaves the field empty
        // with no sign.
        val orderPoints = trackPointsItems.map { item ->
            val date = isoDateFormat.safeParse(item.transactionDate.orEmpty())?.let {
                displayDateFormat.safeFormat(it)
            }.orEmpty()

            MyRewardsTrackPointsItem.MyRewardsTrackPointsOrder(
                date,
                null,
                item.transactionNumber?.let { transactionIdLabel + it },
                item.transactionDescription?.trim(),
                (if (item.value?.let { PriceFormatter.isPositiveAmount(it) } == true) "+" else "") + item.value?.let {
                    PriceFormatter.formatPoints(
                        it,
                    )
                }.orEmpty(),
                // Every status other than "Active" is shown with the pending label.
                if (item.status == "Active") null else statusPending,
            )
        }

        points.addAll(
            orderPoints,
        )

        return points
    }

    private fun formatQuantity(quantity: Int): String {
        return contextRef.getQuantityString(R.plurals.rewards_points_tier_disclaimer_message, quantity, quantity)
    }

    private fun buildTermsConditionsItem(
        detailsUrl: String,
        termsConditionsUrl: String,
        viewUrlAction: (String) -> Unit,
    ): MyRewardsTrackPointsItem.MyRewardsDetailsTermsConditionsItem? {
        // Once the Context has been collected there is no theme color to read, so null is returned
        // and buildTrackPointsItems adds no terms row.
        val context = contextRef.get() ?: return null
        val movColor = context.getThemeColor(R.attr.movTextDark)

        val titledDetailsUrl = {
            viewUrlAction(detailsUrl)
        }

        val conditionsUrl = {
            viewUrlAction(termsConditionsUrl)
        }

        return MyRewardsTrackPointsItem.MyRewardsDetailsTermsConditionsItem(
            label = when (AppConfig.getInstance().getBrand()) {
                Brand.GAP -> getTermsLabel().toLinkSpannable(
                    linkColor = movColor,
                    actions = *arrayOf(titledDetailsUrl, conditionsUrl),
                )

                Brand.Athleta -> getTermsLabel().toLinkSpannable(
                    0,
                    movColor,
                    actions = *arrayOf(titledDetailsUrl, conditionsUrl),
                )

                else -> getTermsLabel().linkifyAnnotations(movColor, titledDetailsUrl, conditionsUrl)
            },
        )
    }

    private fun getTermsLabel(): CharSequence {
        return contextRef.getText(R.string.track_points_terms_message)
    }
}
