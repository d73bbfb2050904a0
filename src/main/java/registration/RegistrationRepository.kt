/*
 * Contract for registering an account; implementations emit Result values carrying an Account or
 * an ApiError as a Flow.
 */
package registration

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import kotlinx.coroutines.flow.Flow

interface RegistrationRepository {

    fun register(account: RegistrationAccount): Flow<Result<Account, ApiError>>
}
