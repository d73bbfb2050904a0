/*
 * Declares a flag for onboarding completion that can be read and set.
 */
package app.launch

interface OnboardingStateRepository {
    fun isOnboardingComplete(): Boolean
    fun markOnboardingComplete()
}
