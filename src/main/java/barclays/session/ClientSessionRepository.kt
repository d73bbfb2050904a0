/*
 * Implements ClientSessionContract by passing each call unchanged to ClientSessionPreferences.
 * Only brandMaker can be read back, because the session ID and auth token are write-only here.
 */
package barclays.session

import contract.ClientSessionContract

class ClientSessionRepository(
    private val clientSessionPreferences: ClientSessionPreferences
) : ClientSessionContract {
    override fun setSessionId(sessionId: String) {
        clientSessionPreferences.setSessionId(sessionId)
    }

    override fun setAuthToken(authToken: String) {
        clientSessionPreferences.setAuthToken(authToken)
    }

    override fun setBrandMaker(brandMaker: String) {
        clientSessionPreferences.setBrandMaker(brandMaker)
    }

    override fun getBrandMaker() = clientSessionPreferences.getBrandMaker()
}
