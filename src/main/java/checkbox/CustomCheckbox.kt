/*
 * Chooses one of four checkbox icons from the enabled and checked flags and passes the same
 * modifier to whichever is drawn.
 */
package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomCheckbox(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier,
) {
    if(enabled){
         if(checked){ CheckedEnabledCheckbox(modifier) } else { UncheckedEnabledCheckbox(modifier) }
     }
     else{
         if(checked) {  CheckedDisabledCheckbox(modifier) } else { UncheckedDisabledCheckbox(modifier) }
    }
 }
