/*
 * Wraps the non-suspending data-source registration call in a Flow. On success it maps the
 * returned DTO to a domain Account, and on failure it re-emits the same failure unchanged.
 */
package data.account.register

import result.ApiError
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import registration.RegistrationRepository

class AccountRegistrationRepository(
    private val registerAccountDataSource: RegisterAccountDataSource,
) : RegistrationRepository {
    /**
     * Nothing runs until collection, and each collector triggers its own registerAccount call.
     */
    override fun register(account: RegistrationAccount): Flow<Result<Account, ApiError>> = flow {
        when (val result = registerAccountDataSource.registerAccount(account)) {
            is Success -> emit(
                Success(result.value.accountRegisteredToDomain())
            )

            is Failure ->
                emit(
                    result
                )
        }
    }
}
