/*
 * Delegates marking and querying onboarding completion to the repository, adding no logic of its
 * own.
 */
package app.launch

class OnboardingStateHelper(private val onboardingStateRepository: OnboardingStateRepository) {
    fun markOnboardingComplete() {
        onboardingStateRepository.markOnboardingComplete()
    }
    fun isOnboardingComplete(): Boolean = onboardingStateRepository.isOnboardingComplete()
}
