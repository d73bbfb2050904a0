package app.savings

import featureflags.FeatureFlagHelper

import java.lang.ref.WeakReference

private const val KEY_SAVINGS_CALCULATOR = "savingsCalculatorEnabled"

/**
 * Holds the feature flag helper only weakly; once it is gone, the flag reads as disabled.
 */
class FeatureFlagSavingsGate(
    featureFlagHelper: FeatureFlagHelper
) : SavingsCalculatorGate {

    private val featureFlagRef = WeakReference(featureFlagHelper)

    private fun isFlagEnabled(featureFlag: String): Boolean {
        return featureFlagRef.get()
            ?.isEnabled(featureFlag)
            ?: false
    }

    /**
     * Reads through the helper on every access, so a flag change shows without building a new
     * gate.
     */
    override val isSavingsCalculatorEnabled: Boolean
        get() = isFlagEnabled(KEY_SAVINGS_CALCULATOR)
}
