package com.valvirex.bronga.presentation.backdoor.beltato

import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment

/** The concept id the back door forces. */
class BeltatoConceptPreferenceFragment : BackDoorTextDialogFragment() {
    companion object {
        fun newInstance(key: String) = withKey(BeltatoConceptPreferenceFragment(), key)
    }
}
