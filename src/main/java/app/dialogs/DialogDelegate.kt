/*
 * Builds AlertDialogs from dialog models on the NavController's context and ties each one to the
 * given lifecycle owner, dismissing it when the owner is destroyed. showDialog sets the title,
 * body and buttons only for fields with a non-zero resource id or non-null text, and forwards
 * button taps to optional callbacks. showInputDialog adds an EditText whose text goes to the
 * positive callback. Neither method keeps the dialog after showing it, so only the buttons,
 * cancelling or the lifecycle observer close it.
 */
package app.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.valvirex.common.ui.dialogs.DialogInputModel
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
        // Literal bodyMessage wins over the resource id; an id of 0 means no body, so with neither
        // set the dialog shows no message.
        val body = dialogModel.bodyMessage
            ?: dialogModel.bodyMessageResourceId.takeIf { it != 0 }?.let { context.getString(it) }
        if (body != null) builder.setMessage(body)
        if (dialogModel.positiveButton != 0) {
            // A null callback still shows the button; a tap then only closes the dialog.
            builder.setPositiveButton(dialogModel.positiveButton) { _, _ -> onPositiveAction?.invoke() }
        }
        if (dialogModel.negativeButton != 0) {
            builder.setNegativeButton(dialogModel.negativeButton) { _, _ -> onNegativeAction?.invoke() }
        }
        val dialog = builder.show()
        // Dismissing when the owner is destroyed stops the dialog from outliving the view it was
        // shown over and leaking its window.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dialog.dismiss()
        })
    }

    /** Shows a [DialogInputModel] with one input field; the positive button hands its text on. */
    fun showInputDialog(
        navController: NavController,
        dialogModel: DialogInputModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: ((String) -> Unit)?
    ) {
        val context = navController.context
        val input = android.widget.EditText(context).apply {
            hint = dialogModel.inputHint
            // Only INPUT_NUMERIC gets the number keyboard; every other input type falls back to
            // plain text.
            inputType = if (dialogModel.inputType == ui.dialog.InputType.INPUT_NUMERIC) {
                android.text.InputType.TYPE_CLASS_NUMBER
            } else {
                android.text.InputType.TYPE_CLASS_TEXT
            }
            // Caps the typed text at textLimit characters.
            filters = arrayOf(android.text.InputFilter.LengthFilter(dialogModel.textLimit))
        }
        val builder = AlertDialog.Builder(context).setCancelable(dialogModel.isCancelable)
            .setMessage(dialogModel.bodyMessage).setView(input)
        if (dialogModel.titleResourceId != 0) builder.setTitle(dialogModel.titleResourceId)
        if (dialogModel.positiveButton != 0) {
            // The field's text is read when the button is tapped, not when the dialog is built.
            builder.setPositiveButton(dialogModel.positiveButton) { _, _ -> onPositiveAction?.invoke(input.text.toString()) }
        }
        // Negative button has no listener; tapping it just closes the dialog.
        if (dialogModel.negativeButton != 0) builder.setNegativeButton(dialogModel.negativeButton, null)
        val dialog = builder.show()
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dialog.dismiss()
        })
    }
}
