/*
 * Returns the close icon and label from a selected-tag binding by casting it to the dark or normal
 * binding class according to isDarkTheme. A binding of the other class makes the cast throw
 * ClassCastException, and the cast repeats on every call.
 */
package filterviews

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedDarkBinding

internal class SelectedTagViews(private val binding: ViewBinding, private val isDarkTheme: Boolean) {

    fun getCloseView(): View =
            if (isDarkTheme) {
                (binding as ItemFilterTagSelectedDarkBinding).tagIcon
            } else {
                (binding as ItemFilterTagSelectedBinding).tagIcon
            }

    fun getLabelView(): TextView =
            if (isDarkTheme) {
                (binding as ItemFilterTagSelectedDarkBinding).tagLabel
            } else {
                (binding as ItemFilterTagSelectedBinding).tagLabel
            }
}
