/*
 * Storage contract for onboarding state: a completion check and a reset.
 */
package app.launch2

interface OnboardingStateDataSource {

    fun isOnboardingComplete(): Boolean
    fun reset()
}
