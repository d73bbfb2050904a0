/*
 * Checks trackAcceleratedCheckoutVariations on BagDetailViewModel, which reads the two accelerated
 * checkout variations from its flags and reports them to the analytics tracker. Flags fixes every
 * other member to false or null, so only the two variations change between tests. The tracker is a
 * dynamic proxy that records each experiment call as its method name and variation id. The tests
 * show the A-B variation sent first as viewed, then the A-A one as an impression, and no call for
 * a null variation.
 */
package bag2

import app.analytics2.AnalyticsTracker
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.domain.home.buy.model.TruncatedMessageVariation
import experiments.ExperimentVariation
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class BagDetailViewModelTest {

    /**
     * Only the two variation fields come from the constructor; every other member has a fixed
     * value, so the view model sees the same flag set in each test.
     */
    private class Flags(
        override val acceleratedCheckoutABTestingVariation: ExperimentVariation?,
        override val acceleratedCheckoutAATestingVariation: ExperimentVariation?
    ) : BagFeatureFlagsHelper {
        override val isOOSFindSimilarBagEnabled = false
        override val isCartRefreshRequired = false
        override val isBagPriceCornEnabled = false
        override val isSignInCTAOrderSummaryEnabled = false
        override val isBopisMenuOptionEnabled = false
        override val truncatedMessageTenderShiftVariation: TruncatedMessageVariation? = null
        override val isFavoritesListEnabled = false
        override val isGatedProductsExperienceEnabled = false
        override val isChooseYourOwnSaleDayEnabled = false
        override val isGiftMessageInBagEnabled = false
    }

    /** Records the experiment calls; every other tracker call is ignored. */
    private fun recordingTracker(calls: MutableList<String>): AnalyticsTracker =
        Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name.startsWith("trackExperiment")) {
                // Each entry joins the method name and the variationId of the first argument.
                calls += "${method.name}:${(args[0] as ExperimentVariation).variationId}"
            }
            null
        } as AnalyticsTracker

    @Test
    fun `the A-B variation goes out as viewed and the A-A one as an impression, in that order`() {
        val calls = mutableListOf<String>()
        BagDetailViewModel(
            Flags(ExperimentVariation("ab", "challenger"), ExperimentVariation("aa", "control")),
            recordingTracker(calls)
        ).trackAcceleratedCheckoutVariations()

        assertEquals(listOf("trackExperimentViewed:challenger", "trackExperimentImpression:control"), calls)
    }

    @Test
    fun `a missing variation sends nothing for that experiment`() {
        val calls = mutableListOf<String>()
        BagDetailViewModel(Flags(null, ExperimentVariation("aa", "control")), recordingTracker(calls))
            .trackAcceleratedCheckoutVariations()
        assertEquals(listOf("trackExperimentImpression:control"), calls)

        calls.clear()
        // With both variations null, nothing is recorded.
        BagDetailViewModel(Flags(null, null), recordingTracker(calls)).trackAcceleratedCheckoutVariations()
        assertEquals(emptyList<String>(), calls)
    }
}
