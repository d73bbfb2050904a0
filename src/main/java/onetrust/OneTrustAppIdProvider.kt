/*
 * Maps each Brand to an app id string and picks the "-test" variant when isDebug is true.
 */
package onetrust

import brand2.Brand

class OneTrustAppIdProvider(
    private val brand: Brand,
    private val isDebug: Boolean
) {
    /**
     * The when is an expression with no else branch, so it must cover every Brand value. For
     * example, GAP with isDebug true gives "ONETRUST_APP_ID_FLAGSHIP-test", and with isDebug false
     * gives the same string without the suffix.
     */
    fun resolveAppId(): String = when (brand) {
        Brand.Athleta -> activewearAppId()
        Brand.BananaRepublic -> premiumAppId()
        Brand.GAP -> flagshipAppId()
        Brand.OldNavy -> valueAppId()
    }

    private fun activewearAppId(): String =
        if (isDebug) {
            "ONETRUST_APP_ID_ACTIVEWEAR-test"
        } else {
            "ONETRUST_APP_ID_ACTIVEWEAR"
        }

    private fun premiumAppId(): String =
        if (isDebug) {
            "ONETRUST_APP_ID_PREMIUM-test"
        } else {
            "ONETRUST_APP_ID_PREMIUM"
        }

    private fun flagshipAppId(): String =
        if (isDebug) {
            "ONETRUST_APP_ID_FLAGSHIP-test"
        } else {
            "ONETRUST_APP_ID_FLAGSHIP"
        }

    private fun valueAppId(): String =
        if (isDebug) {
            "ONETRUST_APP_ID_VALUE-test"
        } else {
            "ONETRUST_APP_ID_VALUE"
        }
}
