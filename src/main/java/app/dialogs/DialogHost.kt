package app.dialogs

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/** A screen that shows information/confirmation dialogs described by a [DialogModel]. */
interface DialogHost {
    fun showDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)? = null,
        onNegativeAction: (() -> Unit)? = null
    )
}
