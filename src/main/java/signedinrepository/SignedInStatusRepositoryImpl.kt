package signedinrepository

import accountdata.AccountRepository
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The signed-in status as the stored account gives it. */
class SignedInStatusRepositoryImpl(private val repository: AccountRepository) {
    suspend fun getSignedInStatus(): AccountLoggedStatus = repository.getAccountStatus()
}
