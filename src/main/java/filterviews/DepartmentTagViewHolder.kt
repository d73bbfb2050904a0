/*
 * Shows a department filter entry as a selected tag in a RecyclerView, getting views from the dark
 * or normal binding through SelectedTagViews. Clicking the close icon reports the entry most
 * recently passed to bindTag.
 */
package filterviews

import app.image.TextStyle
import app.image.applyTextStyle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemFilterTagSelectedBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedDarkBinding
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

internal class DepartmentTagViewHolder(itemView: View, isDarkTheme: Boolean, onCloseSelectedTag: (FilterEntryModel) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val tagViews: SelectedTagViews = SelectedTagViews(
            if (isDarkTheme) ItemFilterTagSelectedDarkBinding.bind(itemView) else ItemFilterTagSelectedBinding.bind(itemView),
            isDarkTheme)

    /**
     * Despite its name, this returns the close icon, so only the icon reacts to clicks, not the
     * whole tag.
     */
    val containerView: View
        get() = tagViews.getCloseView()

    val labelView: TextView
        get() = tagViews.getLabelView()

    private lateinit var departmentTag: FilterEntryModel

    init {
        // bindTag must run before any click, because reading the lateinit departmentTag earlier
        // throws.
        containerView.setOnClickListener { onCloseSelectedTag(departmentTag) }
    }


    fun bindTag(departmentTag: FilterEntryModel) {
        this.departmentTag = departmentTag
        labelView.text = departmentTag.label?.applyTextStyle(TextStyle.TITLE)
    }
}
