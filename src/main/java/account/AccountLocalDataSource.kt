package account

import com.valvirex.bronga.domain.home.profile.account.model.Account

/** Where the device's account is kept. */
interface AccountLocalDataSource {
    suspend fun getAccount(): Account?
    suspend fun saveAccount(account: Account)
    suspend fun deleteAccount()
}
