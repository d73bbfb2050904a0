package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo.ConfigMode

/**
 * Draws the page of offers that starts at an offer index: (first offer, offers per page, where the
 * offers' events go). The distribution that hosts the navigation provides it.
 */
typealias OfferPageContent = @Composable (firstOffer: Int, count: Int, onEventSent: (UiEvent) -> Unit) -> Unit

val LocalOfferPageContent: ProvidableCompositionLocal<OfferPageContent> =
    staticCompositionLocalOf { { _, _, _ -> } }

/**
 * Navigation between the offers of a grouped distribution: one destination per page, addressed by
 * the index of its first offer ("offer/{index}"), starting at offer 0.
 */
class NavigationFeature {

    fun startDestination(): String = OFFER_ROUTE

    fun offerRoute(offerIndex: Int): String = "$ROUTE_PREFIX/$offerIndex"

    @Suppress("UNUSED_PARAMETER")
    fun buildNavGraph(
        graphBuilder: NavGraphBuilder,
        navController: NavHostController,
        features: Map<Class<*>, Any>,
        partnerAppConfigMode: ConfigMode?,
        viewableItemCount: Int,
        onEventSent: (UiEvent) -> Unit,
        uiContent: (UiEvent) -> Unit,
    ) {
        graphBuilder.composable(
            route = OFFER_ROUTE,
            arguments = listOf(navArgument(ARG_OFFER) { type = NavType.IntType; defaultValue = 0 }),
        ) { entry ->
            val firstOffer = entry.arguments?.getInt(ARG_OFFER) ?: 0
            LocalOfferPageContent.current(firstOffer, viewableItemCount.coerceAtLeast(1), uiContent)
        }
    }

    private companion object {
        const val ROUTE_PREFIX = "offer"
        const val ARG_OFFER = "offerIndex"
        const val OFFER_ROUTE = "$ROUTE_PREFIX/{$ARG_OFFER}"
    }
}
