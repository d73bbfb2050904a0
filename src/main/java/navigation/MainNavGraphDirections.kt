/*
 * Builds the NavDirections for the main graph's global actions. The two dialog actions carry their
 * model in the arguments bundle, and the back-door action carries no arguments.
 */
package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.common.ui.dialogs.DialogModel

/** The main graph's global actions, shared by every fragment's directions. */
object MainNavGraphDirections {
    /**
     * Both dialog actions store their model under the key "dialogModel". Each read of arguments
     * builds a new Bundle, and two directions with equal action, key and model compare equal.
     */
    private data class WithModel(override val actionId: Int, val key: String, val model: android.os.Parcelable) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply { putParcelable(key, model) }
    }

    fun informationDialogDest(dialogModel: DialogModel): NavDirections =
        WithModel(R.id.action_global_information_dialog_dest, "dialogModel", dialogModel)

    fun inputDialogDest(dialogModel: DialogInputModel): NavDirections =
        WithModel(R.id.action_global_input_dialog_dest, "dialogModel", dialogModel)

    fun backDoorDest(): NavDirections = ActionOnlyNavDirections(R.id.action_global_back_door_dest)
}
