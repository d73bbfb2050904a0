/*
 * Turns an SSO URL response into a UrlModel that pairs the redirect URL with a localized title
 * chosen by activity type.
 */
package wallet.sso

import android.content.Context
import app.util.getStringOrEmpty
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoUrlResponse
import res.StringRes
import java.lang.ref.WeakReference

class SsoUrlMapper(context: Context) {

    /**
     * Held weakly so this mapper does not by itself keep the Context reachable.
     */
    private val contextRef = WeakReference(context)

    /**
     * Because the when is an expression without else, it must cover every SsoActivityType, so each
     * new type needs a title here.
     */
    fun toUrlModel(ssoResponse: SsoUrlResponse, ssoActivityType: SsoActivityType): UrlModel =
        UrlModel(
            ssoResponse.data.ssoRedirectUrl,
            when (ssoActivityType) {
                SsoActivityType.ADD_EXTERNAL_ACCOUNT -> contextRef.getStringOrEmpty(StringRes.add_external_account)
                SsoActivityType.MANAGE_EXTERNAL_ACCOUNT -> contextRef.getStringOrEmpty(StringRes.manage_external_account)
            }
        )
}
