package accountdata

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The stored account of the shopper on this device. */
interface AccountRepository {
    suspend fun getAccountStatus(): AccountLoggedStatus
}
