/*
 * A single-choice dialog between "Live" and "Preview" for PreviewTypePreference. When OK is
 * pressed and the change listener agrees, it stores the label itself as the preference text.
 */
package com.valvirex.bronga.presentation.backdoor.previewtype

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment
import com.valvirex.bronga.presentation.backdoor.preference.PreviewTypePreference

/** Chooses which content the app previews: the live content or a preview of coming content. */
class PreviewTypePreferenceDialogFragment : PreferenceDialogFragmentCompat() {
    private var chosen = -1

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        val preference = preference as PreviewTypePreference
        // Stored text that matches no label, including empty text, gives index -1, which is raised
        // to 0 so "Live" starts selected.
        chosen = TYPES.indexOf(preference.getText()).coerceAtLeast(0)
        builder.setSingleChoiceItems(TYPES, chosen) { _, which -> chosen = which }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // chosen is an index into TYPES, and getOrNull guards the case where it is still -1.
        val type = TYPES.getOrNull(chosen) ?: return
        val preference = preference as PreviewTypePreference
        if (positiveResult && preference.callChangeListener(type)) preference.setText(type)
    }

    companion object {
        private val TYPES = arrayOf("Live", "Preview")

        fun newInstance(key: String) = BackDoorTextDialogFragment.withKey(PreviewTypePreferenceDialogFragment(), key)
    }
}
