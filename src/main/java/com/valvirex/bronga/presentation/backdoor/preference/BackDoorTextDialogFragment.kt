/*
 * A text dialog for BackDoorDialogPreference. The field opens with the stored text; on OK the
 * trimmed text goes to the change listener, is stored only if accepted, and only then reaches the
 * onSaved hook that subclasses override.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat

/** Edits a [BackDoorDialogPreference]'s text; [onSaved] runs after a confirmed change is stored. */
open class BackDoorTextDialogFragment : PreferenceDialogFragmentCompat() {
    private var field: EditText? = null

    protected val backDoorPreference: BackDoorDialogPreference
        get() = preference as BackDoorDialogPreference

    override fun onCreateDialogView(context: Context): View =
        EditText(context).apply { setText(backDoorPreference.getText()) }.also { field = it }

    override fun onDialogClosed(positiveResult: Boolean) {
        val text = field?.text?.toString()?.trim() ?: return
        if (positiveResult && backDoorPreference.callChangeListener(text)) {
            backDoorPreference.setText(text)
            onSaved(text)
        }
    }

    protected open fun onSaved(text: String) = Unit

    companion object {
        /**
         * PreferenceDialogFragmentCompat finds its preference through the "key" argument, so each
         * dialog here must be created through this method.
         */
        fun <T : PreferenceDialogFragmentCompat> withKey(fragment: T, key: String): T =
            fragment.apply { arguments = bundleOf("key" to key) }
    }
}
