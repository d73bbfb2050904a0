package app.dialogs

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/** A screen that asks the user to confirm an action in a dialog. */
interface DialogHost {
    fun showConfirmDialog(navController: NavController, model: DialogModel, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit)
}
