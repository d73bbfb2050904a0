package session

/** The session's page tracker over the app's analytics service. */
typealias SessionTracker = com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
