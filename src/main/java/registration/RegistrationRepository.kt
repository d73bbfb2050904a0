package registration

import result.ApiError
import result.Result2
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import common.flow.h_2

/**
 * Implementations return the register result typed on Account and ApiError; this interface adds no
 * mapping of its own.
 */
interface RegistrationRepository {

    fun register(account: RegistrationAccount): h_2<Result2<Account, ApiError>>
}
