package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/** A back door setting edited in a dialog; it keeps one text and shows it as its summary. */
abstract class BackDoorDialogPreference(context: Context?, attrs: AttributeSet?, titleText: String) :
    DialogPreference(requireNotNull(context), attrs) {

    init {
        title = titleText
        isIconSpaceReserved = false
        summaryProvider = SummaryProvider<BackDoorDialogPreference> { it.getText().ifEmpty { "Not set" } }
    }

    fun getText(): String = getPersistedString("")

    fun setText(text: String) {
        persistString(text)
        notifyChanged()
    }
}
