/*
 * Holds the logic behind two user actions in the OTP reset flow. One resolves a brand, asks the
 * use case for a contact string and posts it to result. The other sends a brand code to analytics
 * inside viewModelScope.
 */
package auth.otpreset

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.AnalyticsTracker
import app.lifecycle.SingleLiveEvent
import app.ui.widget.AppConfig
import brand2.Brand
import brand.BrandResolver
import customerservice.CustomerServiceContactUseCase
import kotlinx.coroutines.launch

class OtpResetNewPasswordViewModel(
    private val accountEventsAnalytics: AnalyticsTracker,
    private val customerServiceContactUseCase: CustomerServiceContactUseCase,
    private val currentBrandFromManager: Brand
) : ViewModel() {

    private val resetResult = SingleLiveEvent<String>()
    val result: LiveData<String> = resetResult

    fun postCustomerServiceContact() {
        // This brand is read from AppConfig on every call, not taken from the injected
        // currentBrandFromManager that tracking uses.
        val currentBrand = BrandResolver.resolve(AppConfig.getInstance().currentBrand().code)
        val contact = customerServiceContactUseCase.execute(currentBrand)
        resetResult.value = contact
    }

    fun trackCustomerServiceClick() {
        viewModelScope.launch {
            accountEventsAnalytics.trackBrandCode(currentBrandFromManager.code)
        }
    }
}
