package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/**
 * Shows a [DialogModel] as an alert dialog over the nav host's screen; a button runs its action and
 * closes the dialog. The dialog goes with the owner's lifecycle.
 */
class DialogDelegate : DialogHost {
    override fun showDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?
    ) {
        val context = navController.context
        val builder = AlertDialog.Builder(context).setCancelable(dialogModel.isCancelable)
        if (dialogModel.titleResourceId != 0) builder.setTitle(dialogModel.titleResourceId)
        val body = dialogModel.bodyMessage
            ?: dialogModel.bodyMessageResourceId.takeIf { it != 0 }?.let { context.getString(it) }
        if (body != null) builder.setMessage(body)
        if (dialogModel.positiveButton != 0) {
            builder.setPositiveButton(dialogModel.positiveButton) { _, _ -> onPositiveAction?.invoke() }
        }
        if (dialogModel.negativeButton != 0) {
            builder.setNegativeButton(dialogModel.negativeButton) { _, _ -> onNegativeAction?.invoke() }
        }
        val dialog = builder.show()
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dialog.dismiss()
        })
    }
}
