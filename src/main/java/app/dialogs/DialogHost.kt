package app.dialogs

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/** A screen that shows confirmation dialogs (it hands them to a [DialogDelegate]). */
interface DialogHost {
    fun showConfirmationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)? = null,
        onNegativeAction: (() -> Unit)? = null,
    )
}
