/*
 * Registers an account by building the Retrofit call from RegisterAccountApi and passing it to
 * makeCall, inherited from RemoteDataSource, which yields a Result of the DTO or an ApiError.
 */
package register

import com.valvirex.bronga.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.bronga.framework.shared.RemoteDataSource
import data.account.register.RegisterAccountDataSource
import result.ApiError
import result.Result

class RegisterAccountDataSourceImpl(private val api: RegisterAccountApi) : RemoteDataSource(), RegisterAccountDataSource {
    override fun registerAccount(account: RegistrationAccount): Result<AccountRegisteredDTO, ApiError> =
        api.registerAccount(account).makeCall()
}
