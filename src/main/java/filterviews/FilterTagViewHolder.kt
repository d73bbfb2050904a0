/*
 * Binds one department tag and handles its tap. bindTag stores the model that the click listener,
 * set once in init, reads later, so a tap before the first bind does nothing. A tap updates the
 * list that departmentTags returns at that moment in place, then calls onTagSelected before
 * onDepartmentTagsChanged.
 */
package filterviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.TextStyle
import app.image.applyTextStyle
import com.valvirex.bronga.databinding.ItemFilterTagSelectedBinding
import com.valvirex.bronga.databinding.ItemFilterTagSelectedDarkBinding
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel

/**
 * A department the user can pick. Picking one marks it selected (and every other department not
 * selected), reports it, and leaves only the picked department in the list.
 */
internal class FilterTagViewHolder(
    itemView: View,
    private val forCdp: () -> Boolean,
    private val tagSelected: Boolean,
    isDarkTheme: Boolean,
    private val departmentTags: () -> ArrayList<FilterEntryModel>,
    private val onTagSelected: (model: FilterEntryModel, isSelectedByUser: Boolean) -> Unit,
    private val onDepartmentTagsChanged: (ArrayList<FilterEntryModel>) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * isDarkTheme picks which generated binding reads tagLabel, so itemView has to come from the
     * matching layout.
     */
    private val labelView: TextView =
        if (isDarkTheme) ItemFilterTagSelectedDarkBinding.bind(itemView).tagLabel
        else ItemFilterTagSelectedBinding.bind(itemView).tagLabel

    private var model: FilterEntryModel? = null

    init {
        itemView.setOnClickListener {
            val picked = model ?: return@setOnClickListener
            // With tagSelected set, tapping the department that is already selected is ignored, so
            // it is neither reported again nor reset.
            if (tagSelected && picked.isSelected) return@setOnClickListener
            // Both flags are set by equality with picked, so the department selected before is
            // cleared in the same pass.
            departmentTags().forEach { it.isSelected = it == picked; it.selectedByUser = it == picked }
            onTagSelected(picked, true)
            onDepartmentTagsChanged(arrayListOf(picked))
        }
    }

    fun bindTag(model: FilterEntryModel) {
        this.model = model
        val label = model.label.orEmpty()
        // forCdp is read on every bind, so the title style follows its current value.
        labelView.text = if (forCdp()) label.applyTextStyle(TextStyle.TITLE) else label
        itemView.isSelected = model.isSelected
    }
}
