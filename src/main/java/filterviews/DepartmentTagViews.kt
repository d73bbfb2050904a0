/*
 * Returns the department tag container and label from whichever binding class matches isDarkTheme,
 * so callers need not know the theme. The binding must be the dark class when isDarkTheme is true
 * and the normal class otherwise, or the cast throws ClassCastException.
 */
package filterviews

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagBinding
import com.valvirex.bronga.databinding.ItemDepartmentFilterTagDarkBinding

internal class DepartmentTagViews(private val binding: ViewBinding, private val isDarkTheme: Boolean) {

    fun getContainerView(): View =
            if (isDarkTheme) {
                (binding as ItemDepartmentFilterTagDarkBinding).containerTagDepartment
            } else {
                (binding as ItemDepartmentFilterTagBinding).containerTagDepartment
            }

    fun getLabelView(): TextView =
            if (isDarkTheme) {
                (binding as ItemDepartmentFilterTagDarkBinding).textFilterDepartment
            } else {
                (binding as ItemDepartmentFilterTagBinding).textFilterDepartment
            }
}
