package pointsredeem

import android.content.Context
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem

/** The row's amounts (its "choose an amount" prompt left out) under the row's dialog title; the one tapped goes to [onChosen]. */
fun RedeemItem.RedeemSelector.showAmounts(context: Context, onChosen: (PointsConversionItem) -> Unit) {
    val amounts = amountsList.filter { it.points > 0 }
    AlertDialog.Builder(context)
        .setTitle(titleDialog)
        .setAdapter(ArrayAdapter(context, itemPointLayout, amounts)) { _, which -> onChosen(amounts[which]) }
        .setNegativeButton(negativeButtonDialog, null)
        .show()
}
