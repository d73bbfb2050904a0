/*
 * Declares a non-suspending registration call that yields either the registered-account DTO or an
 * ApiError.
 */
package data.account.register

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount

interface RegisterAccountDataSource {
    fun registerAccount(account: RegistrationAccount): Result<AccountRegisteredDTO, ApiError>
}
