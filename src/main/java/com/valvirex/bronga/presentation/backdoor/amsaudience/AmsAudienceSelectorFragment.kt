package com.valvirex.bronga.presentation.backdoor.amsaudience

import com.valvirex.bronga.framework.preferences.impl.AmsAudiencePreferenceImpl
import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment

/** The AMS audiences (comma separated) the home feed's content is narrowed to. */
class AmsAudienceSelectorFragment : BackDoorTextDialogFragment() {
    override fun onSaved(text: String) {
        AmsAudiencePreferenceImpl(requireContext()).saveAudiences(text.split(",").map { it.trim() })
    }

    companion object {
        fun newInstance(key: String) = withKey(AmsAudienceSelectorFragment(), key)
    }
}
