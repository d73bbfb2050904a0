/*
 * Loads the account's devices and signs them all out, with each operation launched in
 * viewModelScope so it is cancelled when the view model is cleared. Both operations look up the
 * customer id and collect the interactor's flow. Each success goes into its own LiveData, and the
 * error of any failure goes into the shared error LiveData. A successful sign-out also empties the
 * device list, so the screen shows no devices without a reload.
 */
package app.security.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountUseCase
import app.account.SecurityDeviceMapper
import app.accountsecurity.AccountSecurityRemoteDevicesInteractor
import com.valvirex.bronga.presentation.home.profile.account.security.model.AccountSecurityDevice
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/** The devices signed in to the shopper's account, and signing all of them out. */
class SecurityDevicesViewModel(
    private val accountUseCase: AccountUseCase,
    private val interactor: AccountSecurityRemoteDevicesInteractor,
    private val mapper: SecurityDeviceMapper
) : ViewModel() {

    /**
     * The mutable holders are private and exposed as read-only LiveData, so only this class posts
     * values.
     */
    private val mutableDevices = MutableLiveData<List<AccountSecurityDevice>>()
    val devices: LiveData<List<AccountSecurityDevice>> = mutableDevices

    /** How many sessions the last sign-out ended; null until one ran. */
    private val mutableRevoked = MutableLiveData<Int>()
    val revoked: LiveData<Int> = mutableRevoked

    /**
     * This is typed as Any because it carries whatever error the failed result holds. Observers
     * learn only that a failure happened.
     */
    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError

    fun loadDevices() {
        viewModelScope.launch {
            // Every emission is handled, so a flow that emits more than once updates the list each
            // time. Setting value needs the main thread, which viewModelScope's default dispatcher
            // provides.
            interactor.getRemoteDevices(accountUseCase.getCustomerId()).collect { result ->
                when (result) {
                    is Success -> mutableDevices.value = mapper.toSecurityDevices(result.value)
                    is Failure -> mutableError.value = result.error
                }
            }
        }
    }

    fun signOutAllDevices() {
        viewModelScope.launch {
            interactor.revokeDevices(accountUseCase.getCustomerId()).collect { result ->
                when (result) {
                    is Success -> {
                        // The count is the revokedSessions value from the result. The list is then
                        // cleared locally rather than fetched again.
                        mutableRevoked.value = result.value.revokedSessions
                        mutableDevices.value = emptyList()
                    }
                    is Failure -> mutableError.value = result.error
                }
            }
        }
    }
}
