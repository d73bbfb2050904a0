/*
 * Contract for creating a Session from a ProviderContext and session callbacks.
 */
package app.lifecycle2

import callbacks.SessionCallbacks
import session.Session

interface Starter {
    fun createSession(context: ProviderContext, callbacks: SessionCallbacks): Session
}
