/*
 * Supplies the customer-service screen with app version details, brand-specific service options
 * and a signed-in flag. refreshSignedInStatus writes the flag into a SingleLiveEvent from
 * viewModelScope, getSignedInStatus exposes it to observers, and isSignedIn reads its current
 * value, so isSignedIn returns false until a refresh has finished.
 */
package account.support

import app.ui.widget.AppConfig
import customer.CustomerServiceUseCase
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceOptions
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appversion.AppVersionUseCase
import brand.BrandResolver
import signin.SignedInStatusUseCase

class CustomerServiceViewModel constructor(
    private val customerServiceUseCase: CustomerServiceUseCase,
    private val appVersionUseCase: AppVersionUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase
) : ViewModel() {
    private val signedInStatus: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    fun getAppVersionName(): String = appVersionUseCase.getVersionName()

    /**
     * Both status lookups run before the OR, so the account status is fetched even when the cached
     * flag is already true; either one being true marks the user signed in.
     */
    fun refreshSignedInStatus(): Job {
        return viewModelScope.launch {
            val isCached = signedInStatusUseCase.getCachedSignedInStatus()
            val isSignedIn = signedInStatusUseCase.getAccountLoggedStatus() == AccountLoggedStatus.RecognizedAuthenticatedStatus
            signedInStatus.value = isCached || isSignedIn
        }
    }

    fun getSignedInStatus(): LiveData<Boolean> = signedInStatus

    /**
     * The brand is resolved from the AppConfig instance on every call, so the options follow the
     * current brand code.
     */
    fun getCustomerServiceOptions(): List<CustomerServiceOptions> =
        customerServiceUseCase.getCustomerServiceOptions(
            BrandResolver.resolve(AppConfig.Companion.getInstance().getBrandCode())
        )

    fun isSignedIn(): Boolean = getSignedInStatus().value ?: false

    fun getAppVersionCode(): Int = appVersionUseCase.getVersionCode()
}
