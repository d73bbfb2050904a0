/*
 * Draws a separator item as an empty vertical gap whose height is taken from the item itself.
 */
package checkout.neworder.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checkout.card.OrderItem.Separator

@Composable
fun SeparatorItemComposable(item: Separator) {
    Spacer(modifier = Modifier.height(item.height))
}
