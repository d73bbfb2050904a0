package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/**
 * Shows a [DialogModel] as an alert over the screen of [NavController]; the dialog goes away with
 * the view that asked for it.
 */
class DialogDelegate {
    fun showConfirmationDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?,
    ) {
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return
        val builder = AlertDialog.Builder(navController.context).setCancelable(dialogModel.isCancelable)
        if (dialogModel.titleResourceId != 0) builder.setTitle(dialogModel.titleResourceId)
        when {
            dialogModel.bodyMessage != null -> builder.setMessage(dialogModel.bodyMessage)
            dialogModel.bodyMessageResourceId != 0 -> builder.setMessage(dialogModel.bodyMessageResourceId)
        }
        if (dialogModel.positiveButton != 0) builder.setPositiveButton(dialogModel.positiveButton) { _, _ -> onPositiveAction?.invoke() }
        else builder.setPositiveButton(android.R.string.ok) { _, _ -> onPositiveAction?.invoke() }
        if (dialogModel.negativeButton != 0) builder.setNegativeButton(dialogModel.negativeButton) { _, _ -> onNegativeAction?.invoke() }
        val dialog = builder.show()
        viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        })
    }
}
