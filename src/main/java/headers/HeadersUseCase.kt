package headers

import contracts.SessionServiceManager
import session.SessionManager

/** The headers a guest's sign-in page request carries: the shopper's unknown id (if any) and the locale. */
class HeadersUseCase(private val sessionServiceManager: SessionServiceManager) {
    fun getHeaders(): Map<String, String> = buildMap {
        sessionServiceManager.unknownShopperId?.let { put(SessionManager.UNKNOWN_SHOPPER_HEADER, it) }
        put("Accept-Language", sessionServiceManager.locale)
    }
}
