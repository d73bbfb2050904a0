/*
 * Holds whether accelerated checkout is shown on the bag screen, and reports exposure to the
 * accelerated checkout experiments. Visibility lives in a LiveData that starts false; the setter
 * writes it and the getter reads it. The tracking call reads two optional experiment variations
 * from the feature flag helper and reports each one that is present.
 */
package bag2

import experiments.ExperimentVariation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper

class BagDetailViewModel(
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val bagEventsAnalytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts false, so observers see checkout hidden until setAcceleratedCheckoutVisible is
     * called.
     */
    private val acceleratedCheckoutVisible = MutableLiveData(false)

    private fun trackAcceleratedCheckoutAbTesting() {
        val checkoutABTestingVariation: ExperimentVariation? = bagFeatureFlagsHelper.acceleratedCheckoutABTestingVariation
        // A null variation sends nothing; a present one is reported as an experiment view.
        checkoutABTestingVariation?.let { bagEventsAnalytics.trackExperimentViewed(it) }
    }

    private fun trackAcceleratedCheckoutAaTesting() {
        val checkoutAATestingVariation: ExperimentVariation? = bagFeatureFlagsHelper.acceleratedCheckoutAATestingVariation
        // The A/A variation is reported as an impression, not a view.
        checkoutAATestingVariation?.let { bagEventsAnalytics.trackExperimentImpression(it) }
    }

    /**
     * Runs A/B tracking before A/A tracking, so each one found is sent once per call.
     */
    fun trackAcceleratedCheckoutVariations() = with(this) {
        trackAcceleratedCheckoutAbTesting()
        trackAcceleratedCheckoutAaTesting()
    }

    fun getAcceleratedCheckoutVisible(): LiveData<Boolean> = acceleratedCheckoutVisible

    fun setAcceleratedCheckoutVisible(visible: Boolean) {
        acceleratedCheckoutVisible.value = visible
    }
}
