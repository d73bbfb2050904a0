/*
 * Declares the registration POST for Retrofit: the account is sent as the request body and the
 * answer is read as an AccountRegisteredDTO.
 */
package register

import com.valvirex.bronga.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterAccountApi {
    @POST("ux/mobile/v1/user/registration")
    fun registerAccount(@Body account: RegistrationAccount): Call<AccountRegisteredDTO>
}
