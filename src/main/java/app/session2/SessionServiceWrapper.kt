/*
 * Delegates both lookups straight to SessionServiceManager behind the SessionServiceManagerWrapper
 * interface; either value may come back null.
 */
package app.session2

import app.session.SessionServiceManagerWrapper

import contracts.SessionServiceManager

class SessionServiceWrapper(private val sessionServiceManager: SessionServiceManager) :
    SessionServiceManagerWrapper {
    override fun getAccessToken(): String? {
        return sessionServiceManager.getAccessToken()
    }

    override fun getSessionId(): String? {
        return sessionServiceManager.sessionId
    }
}
