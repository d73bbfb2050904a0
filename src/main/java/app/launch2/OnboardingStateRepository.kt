/*
 * Passes calls straight to the data source; marking onboarding complete is done through its reset
 * method.
 */
package app.launch2

class OnboardingStateRepository(
    private val onboardingStateDataSource: OnboardingStateDataSource
): app.launch.OnboardingStateRepository {

    override fun isOnboardingComplete(): Boolean =
        onboardingStateDataSource.isOnboardingComplete()

    override fun markOnboardingComplete() {
        onboardingStateDataSource.reset()
    }
}
