package onebyone

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.PartnerDataInfo.ConfigMode
import navigation.LocalOfferPageContent

/**
 * Navigation between the offers of a one-by-one distribution: one destination per offer, addressed
 * by the offer's index ("offer/{index}"), starting at offer 0; each destination draws that one offer
 * through the page content its distribution provides.
 */
class OneByOneFeature {

    fun startDestination(): String = OFFER_ROUTE

    fun offerRoute(offerIndex: Int): String = "$ROUTE_PREFIX/$offerIndex"

    @Suppress("UNUSED_PARAMETER")
    fun buildNavGraph(
        builder: NavGraphBuilder,
        navController: NavHostController,
        features: Map<Class<*>, Any>,
        partnerAppConfigMode: ConfigMode?,
        onInternalEvent: (UiEvent) -> Unit,
        onBackEvent: (UiEvent) -> Unit,
    ) {
        builder.composable(
            route = OFFER_ROUTE,
            arguments = listOf(navArgument(ARG_OFFER) { type = NavType.IntType; defaultValue = 0 }),
        ) { entry ->
            LocalOfferPageContent.current(entry.arguments?.getInt(ARG_OFFER) ?: 0, 1, onInternalEvent)
        }
    }

    private companion object {
        const val ROUTE_PREFIX = "offer"
        const val ARG_OFFER = "offerIndex"
        const val OFFER_ROUTE = "$ROUTE_PREFIX/{$ARG_OFFER}"
    }
}
