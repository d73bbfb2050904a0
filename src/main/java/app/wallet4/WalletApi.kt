package app.wallet4

import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import ft.d_2
import lt.f_2
import network.CacheControl

/**
 * One call with no arguments; the path is relative, not a full URL.
 */
interface WalletApi {
    @CacheControl
    @f_2("ux/mobile/v2/user/value-center")
    fun fetchValueCenter(): d_2<WalletResponse>
}
