package contracts

import android.content.Context
import auth2.AuthenticationState
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

/** Supplies the API key of each authentication state; loaded through ServiceLoader. */
interface AuthApiKeyProviderContract {
    fun initialize(context: Context, authenticationEnvironment: AuthenticationEnvironment)

    fun getApiKey(authenticationType: AuthenticationState): String
}
