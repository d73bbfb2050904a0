package com.valvirex.bronga.presentation.session.profile

/** The session screen's kinds and tabs, as the session launch extras name them. */
class SessionFragment {
    companion object {
        enum class SessionType { GUEST_SIGN_IN, REGULAR_AUTHENTICATED_SIGN_IN }

        enum class SessionTabs { AUTHENTICATED_SIGN_IN_TAB, REGISTER_TAB }
    }
}
