package ui.dialog

import androidx.fragment.app.FragmentManager
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogItem

/**
 * Interface for creating button list selection dialogs.
 */
interface ButtonListDialogFactory {
    /**
     * Creates a button list selection dialog.
     *
     * @param supportFragmentManager The fragment manager used to show the dialog.
     * @param title The title of the dialog.
     * @param message The message displayed in the dialog.
     * @param options The list of options for the dialog.
     * @param isDark Whether the dialog is in dark mode.
     * @param isBRRedesign Whether the dialog is redesigned for a specific feature.
     */
    fun createButtonListDialog(
        supportFragmentManager: FragmentManager,
        title: String,
        message: String?,
        options: List<ButtonListSelectionDialogItem>,
        isDark: Boolean = false,
        isBRRedesign: Boolean = false
    )
}
