package callbacks

import session.Session

/** Told when a session a Starter created starts and ends. */
interface SessionCallbacks {
    fun onSessionStarted(session: Session)
    fun onSessionEnded(session: Session)
}
