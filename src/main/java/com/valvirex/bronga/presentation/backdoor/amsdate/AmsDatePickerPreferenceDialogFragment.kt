/*
 * A date picker dialog for AmsDatePickerPreference. It opens on the stored date, or on today when
 * the stored text doesn't hold three numbers. On OK it writes the picked date back as zero-padded
 * year-month-day text, if the change listener accepts it.
 */
package com.valvirex.bronga.presentation.backdoor.amsdate

import android.content.Context
import android.view.View
import android.widget.DatePicker
import androidx.preference.PreferenceDialogFragmentCompat
import com.valvirex.bronga.presentation.backdoor.preference.AmsDatePickerPreference
import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment
import java.util.Calendar

/** Picks the date the AMS content is asked for (stored as yyyy-MM-dd). */
class AmsDatePickerPreferenceDialogFragment : PreferenceDialogFragmentCompat() {
    private var picker: DatePicker? = null

    override fun onCreateDialogView(context: Context): View = DatePicker(context).also { picker ->
        val stored = (preference as AmsDatePickerPreference).getText().split("-").mapNotNull { it.toIntOrNull() }
        val today = Calendar.getInstance()
        // DatePicker months start at 0, so the stored month is lowered by one here and raised by
        // one again when saving.
        if (stored.size == 3) picker.updateDate(stored[0], stored[1] - 1, stored[2])
        else picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        this.picker = picker
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // Nothing is saved when the view was never created or the dialog was cancelled.
        val picker = picker ?: return
        if (!positiveResult) return
        val date = "%04d-%02d-%02d".format(picker.year, picker.month + 1, picker.dayOfMonth)
        val preference = preference as AmsDatePickerPreference
        if (preference.callChangeListener(date)) preference.setText(date)
    }

    companion object {
        fun newInstance(key: String) = BackDoorTextDialogFragment.withKey(AmsDatePickerPreferenceDialogFragment(), key)
    }
}
