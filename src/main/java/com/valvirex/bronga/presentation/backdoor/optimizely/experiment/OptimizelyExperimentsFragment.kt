package com.valvirex.bronga.presentation.backdoor.optimizely.experiment

import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment

/** Forced experiment variations, written as experiment=variation pairs separated by commas. */
class OptimizelyExperimentsFragment : BackDoorTextDialogFragment() {
    companion object {
        fun newInstance(key: String) = withKey(OptimizelyExperimentsFragment(), key)
    }
}
