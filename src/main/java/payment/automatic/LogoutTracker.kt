package payment.automatic

/** Reports the two outcomes of a sign-out: the session revoked (primary) or the revoke refused (secondary). */
interface LogoutTracker {
    fun trackPrimaryAction()
    fun trackSecondaryAction()
}
