package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogModel

/**
 * Shows [DialogModel] as a confirmation dialog over the screen of [NavController]'s context; the
 * positive button runs the action. The dialog goes when [LifecycleOwner] is destroyed.
 */
class DialogDelegate : DialogHost {

    override fun showConfirmDialog(navController: NavController, model: DialogModel, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit) {
        val context = navController.context
        val builder = AlertDialog.Builder(context).setCancelable(model.isCancelable)
        if (model.titleResourceId != 0) builder.setTitle(model.titleResourceId)
        when {
            model.bodyMessage != null -> builder.setMessage(model.bodyMessage)
            model.bodyMessageResourceId != 0 -> builder.setMessage(model.bodyMessageResourceId)
        }
        if (model.positiveButton != 0) builder.setPositiveButton(model.positiveButton) { _, _ -> onConfirm() }
        if (model.negativeButton != 0) builder.setNegativeButton(model.negativeButton, null)
        val dialog = builder.show()
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dialog.dismiss()
        })
    }
}
