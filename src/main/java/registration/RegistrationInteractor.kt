/*
 * Passes a registration request to RegistrationRepository and returns its result stream after
 * core's map() step. That upstream work runs on the injected dispatcher, which is IO unless
 * another is passed. The stream is conflated, so a slow collector only sees the latest result.
 */
package registration

import result.ApiError
import result.Result
import core.map
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RegistrationInteractor(
        private val repository: RegistrationRepository,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun register(account: RegistrationAccount): Flow<Result<Account, ApiError>> {
        return repository.register(account)
                .map()
                .flowOn(dispatcher)
                .conflate()
    }
}
