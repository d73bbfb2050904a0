package account

import com.valvirex.bronga.domain.home.profile.account.SignedInStatusRepository
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** The stored account's status; with no account stored the shopper is anonymous. */
class SignedInStatusRepositoryImpl(private val localDataSource: AccountLocalDataSource) : SignedInStatusRepository {
    override suspend fun getSignedInStatus(): AccountLoggedStatus =
        localDataSource.getAccount()?.userLoggedStatus ?: AccountLoggedStatus.AnonymousStatus
}
