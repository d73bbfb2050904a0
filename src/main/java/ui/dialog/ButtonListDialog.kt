package ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogItem

/**
 * The button list selection dialog: an alert dialog listing the options under its title; a choice
 * runs its action and closes the dialog. The factory keeps title and options in ButtonListDialogState,
 * which the dialog reads as it builds itself.
 */
class ButtonListDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = items.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(options.map { it.title }.toTypedArray()) { _, which -> options[which].let { it.action(it.title) } }
            .create()
    }

    companion object : ButtonListDialogFactory {
        override fun createButtonListDialog(
            supportFragmentManager: FragmentManager,
            title: String,
            message: String?,
            options: List<ButtonListSelectionDialogItem>,
            isDark: Boolean,
            isBRRedesign: Boolean
        ) {
            ui.dialog.title = title
            items = options.map { option -> ButtonListSelectionDialogImageItem(option.title, null, null) { option.action() } }
            ButtonListDialog().show(supportFragmentManager, "button_list_dialog")
        }
    }
}
